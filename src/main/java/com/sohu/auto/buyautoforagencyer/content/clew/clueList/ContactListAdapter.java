/*
 * Binds ClewSummary records to contact rows showing the name or phone, car model, city and a
 * shortened time. Status strings choose the name color, the tag icon and which of two follow-up
 * labels is shown. setContacts swaps the list, and this class never calls notifyDataSetChanged
 * itself.
 */
package com.sohu.auto.buyautoforagencyer.content.clew.clueList;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.model.ClewSummary;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class ContactListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list of ClewSummary objects; getView casts each element.
     */
    private ArrayList contacts;

    public ContactListAdapter(Context context, ArrayList contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    /**
     * A clue from today shows only its last whitespace-separated part, and an older one shows only
     * month-day; an empty value or "null" in any case gives "".
     */
    private static String formatContactTime(String clewTime) {
        String timeString = "";
        if (TextUtils.isEmpty(clewTime) || "null".equals(clewTime.toLowerCase())) {
            return timeString;
        }
        // Splitting on single whitespace leaves the date in times[0]; repeated spaces add empty
        // parts, and a value with no space keeps the whole text in times[0].
        try {
            // 先根据空白分割，再根据日期格式分割
            String[] times = clewTime.trim().split("\\s");
            // Today's date is formatted in the device's default time zone and compared as text, so
            // times[0] counts as today only in the same yyyy-MM-dd form.
            String curDateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (curDateString.equals(times[0])) {
                // 当天的线索
                timeString = times[times.length - 1];
            } else {
                // 非当天的线索
                String[] dateTimes = times[0].split("-");
                // A date part with fewer than two dashes throws here; the catch then leaves the
                // empty string.
                timeString = dateTimes[1] + "-" + dateTimes[2];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeString;
    }

    /**
     * 改变联系人列表
     * 
     * @param contacts 联系人列表
     */
    public final void setContacts(ArrayList contacts) {
        // Only the reference is replaced; the list view refreshes once the caller calls
        // notifyDataSetChanged.
        this.contacts = contacts;
    }

    @Override
    public final int getCount() {
        return contacts.size();
    }

    @Override
    public final Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_contact_list_item, null, true);
        }
        TextView userNameTextVew = (TextView) convertView.findViewById(R.id.user_name);
        ImageView tag = (ImageView) convertView.findViewById(R.id.tag_contacts);
        TextView brandProductTextView = (TextView) convertView.findViewById(R.id.car_model_name);
        TextView provinceTextView = (TextView) convertView.findViewById(R.id.city);
        TextView closeTextView = (TextView) convertView.findViewById(R.id.contact_continue);
        TextView continueTextView = (TextView) convertView.findViewById(R.id.contact_disable);
        TextView timeTextView = (TextView) convertView.findViewById(R.id.time);
        ClewSummary summary = (ClewSummary) contacts.get(position);

        brandProductTextView.setText(summary.carModelName);
        provinceTextView.setText(summary.city);
        timeTextView.setText(formatContactTime(summary.time));
        if (!TextUtils.isEmpty(summary.userName)) {
            userNameTextVew.setText(summary.userName);
        } else {
            userNameTextVew.setText(summary.phone);
        }

        // The checks use contains, so any value holding "1" shows the name in black, and empty or
        // other values show it in red.
        if (!TextUtils.isEmpty(summary.nameStatus) && summary.nameStatus.contains("1")) {
            userNameTextVew.setTextColor(context.getResources().getColor(R.color.text_color_black));
        } else {
            userNameTextVew.setTextColor(context.getResources().getColor(R.color.text_color_red));
        }

        // The tag icon shows whenever iconStatus contains "0".
        if (!TextUtils.isEmpty(summary.iconStatus) && summary.iconStatus.contains("0")) {
            tag.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(summary.contactStatus)) {
            // "1" is tested before "2", so a value holding both shows closeTextView.
            if (summary.contactStatus.contains("1")) {
                // 可以回访
                closeTextView.setVisibility(View.VISIBLE);
                continueTextView.setVisibility(View.GONE);
            } else if (summary.contactStatus.contains("2")) {
                // 不可回访
                closeTextView.setVisibility(View.GONE);
                continueTextView.setVisibility(View.VISIBLE);
            } else {
                // 即不可回访，也不禁止回访
                closeTextView.setVisibility(View.GONE);
                continueTextView.setVisibility(View.GONE);
            }
        } else {
            // Every branch sets both labels, so a recycled row never keeps the previous row's
            // visibility.
            closeTextView.setVisibility(View.GONE);
            continueTextView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
