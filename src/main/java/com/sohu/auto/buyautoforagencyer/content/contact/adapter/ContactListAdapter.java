/*
 * List adapter that turns a list of ClientInfo records into contact rows showing name, car model,
 * city, a contact-status label and an optional time. getView reads each record by position,
 * colours the name by its read flag, shows at most one of two status labels, and uses formatTime
 * to shorten the record's timestamp. The listMode string given to the constructor decides for
 * every row whether the time column is shown. The adapter reads the list it was given directly, so
 * later changes to that list show up after the ListView refreshes.
 */
package com.sohu.auto.buyautoforagencyer.content.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class ContactListAdapter extends BaseAdapter
{
  private Context context;
  /**
   * Each element must be a ClientInfo, because getView casts without checking.
   */
  private ArrayList items;
  /**
   * Only the value "1" hides the time column, and any other value, including null, shows it.
   */
  private String listMode;

  public ContactListAdapter(Context context, ArrayList items, String listMode)
  {
    this.context = context;
    this.items = items;
    this.listMode = listMode;
  }

  // Shows only the clock time for today, otherwise "MM-dd"
  private static String formatTime(String time)
  {
    String timeStr;
    // A null or empty value, or the text "null" in any letter case, gives an empty string without
    // parsing.
    if (!TextUtils.isEmpty(time) && !"null".equals(time.toLowerCase()))
    {
      try
      {
        // For input shaped like yyyy-MM-dd HH:mm, the first token is compared with today's date in
        // the same pattern. A match returns the last token, the clock part. Otherwise the date is
        // split on dashes and the second and third pieces are joined as MM-dd.
        String[] timeArray = time.trim().split("\\s");
        if (new SimpleDateFormat("yyyy-MM-dd").format(new Date()).equals(timeArray[0]))
        {
          timeStr = timeArray[(-1 + timeArray.length)];
        }
        else
        {
          String[] dayArray = timeArray[0].split("-");
          timeStr = new StringBuilder(String.valueOf(dayArray[1])).append("-").append(dayArray[2]).toString();
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
        timeStr = "";
      }
    }
    else
    {
      timeStr = "";
    }
    return timeStr;
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    // Positions serve as ids, so ids are not stable when the list changes.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // Rows are recycled, so every branch below sets the name colour and both labels' visibility
    // again. A reused row never keeps the previous client's state.
    View view = convertView;
    if (view == null)
      view = LayoutInflater.from(this.context).inflate(R.layout.adapter_contact_list_item, null, true);
    TextView userName = (TextView)view.findViewById(R.id.user_name);
    TextView carModelName = (TextView)view.findViewById(R.id.car_model_name);
    TextView city = (TextView)view.findViewById(R.id.city);
    TextView continueTextView = (TextView)view.findViewById(R.id.contact_continue);
    TextView disableTextView = (TextView)view.findViewById(R.id.contact_disable);
    TextView time = (TextView)view.findViewById(R.id.time);
    ClientInfo clientInfo = (ClientInfo)this.items.get(position);
    userName.setText(clientInfo.clientName);
    // A read flag containing "1" gives a black name. An empty flag, or one without "1", gives a
    // red name.
    if ((!TextUtils.isEmpty(clientInfo.readFlag)) && (clientInfo.readFlag.contains("1")))
      userName.setTextColor(this.context.getResources().getColor(R.color.text_color_black));
    else
      userName.setTextColor(this.context.getResources().getColor(R.color.text_color_red));
    carModelName.setText(clientInfo.carTypeName);
    city.setText(clientInfo.city);
    // "1" is tested before "2", so a status containing both shows only the continue label. An
    // empty status, or one with neither digit, hides both labels.
    if (!TextUtils.isEmpty(clientInfo.contactStatus))
    {
      if (clientInfo.contactStatus.contains("1"))
      {
        continueTextView.setVisibility(View.VISIBLE);
        disableTextView.setVisibility(View.GONE);
      }
      else if (clientInfo.contactStatus.contains("2"))
      {
        continueTextView.setVisibility(View.GONE);
        disableTextView.setVisibility(View.VISIBLE);
      }
      else
      {
        continueTextView.setVisibility(View.GONE);
        disableTextView.setVisibility(View.GONE);
      }
    }
    else
    {
      continueTextView.setVisibility(View.GONE);
      disableTextView.setVisibility(View.GONE);
    }
    // In mode "1" the time view is hidden and its old text is left in place. It is not visible, so
    // it does no harm.
    if ("1".equals(this.listMode))
    {
      time.setVisibility(View.GONE);
    }
    else
    {
      time.setText(formatTime(clientInfo.time));
      time.setVisibility(View.VISIBLE);
    }
    return view;
  }
}
