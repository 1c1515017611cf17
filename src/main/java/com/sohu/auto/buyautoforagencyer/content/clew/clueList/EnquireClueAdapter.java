/*
 * Shows BrandGroup clues as rows with a masked number taken from brandLogo and one text line per
 * entry in series. Tapping the phone button runs checkSimState and then submitEnquire, which shows
 * the activity's progress bar and sends an AgencyerCheckRequest. The callbacks post messages to
 * the shared EnquireClueHandler, which hides the bar and either dials brandLogo or shows a toast.
 */
package com.sohu.auto.buyautoforagencyer.content.clew.clueList;

import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.api.AgencyerCheckRequest;
import com.sohu.auto.buyautoforagencyer.content.clew.EnquireClewActivity;
import com.sohu.auto.buyautoforagencyer.model.BrandGroup;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

import java.util.ArrayList;

/**
 * 询价线索adapter
 */
public final class EnquireClueAdapter extends BaseAdapter {
    private ArrayList clues;
    private AutoAgencyerApplication application;
    Context context;
    /**
     * Null until the first submitEnquire, which is why the handler checks it first.
     */
    ProgressBar progressBar;
    Handler handler = new EnquireClueHandler(this);

    public EnquireClueAdapter(Context context, ArrayList clues) {
        // The application's manId is sent with every check request.
        this.application = (AutoAgencyerApplication) context.getApplicationContext();
        this.context = context;
        this.clues = clues;
    }

    protected final void submitEnquire(BrandGroup clue) {
        // The context must be an EnquireClewActivity; it uses the same progress bar id as the
        // accurate list.
        progressBar = (ProgressBar) ((EnquireClewActivity) context).findViewById(R.id.clew_accurate_pb);
        progressBar.setVisibility(View.VISIBLE);

        // The request sends brandName and manId; both callbacks get the clue, because some failure
        // codes still lead to dialing.
        RequestManager.getInstance().execute(
            new AgencyerCheckRequest(clue.brandName, application.manId),
            new EnquireSuccessCallback(this, clue),
            new EnquireFailureCallback(this, clue));
    }

    /**
     * 检查手机SIM卡状态。
     */
    public final boolean checkSimState() {
        // The SIM rules match the accurate adapter: only READY returns true, and unlisted states
        // return false with no toast.
        boolean result = false;
        int status = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
        switch (status) {
        case TelephonyManager.SIM_STATE_ABSENT:
            DialogUtils.showToast(context, "SIM卡未安装，请检查后重试");
            break;
        case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
            DialogUtils.showToast(context, "SIM卡需要网络PIN码解锁");
            break;
        case TelephonyManager.SIM_STATE_PIN_REQUIRED:
            DialogUtils.showToast(context, "SIM卡需要用户PIN码解锁");
            break;
        case TelephonyManager.SIM_STATE_PUK_REQUIRED:
            DialogUtils.showToast(context, "SIM卡需要用户PUK码解锁");
            break;
        case TelephonyManager.SIM_STATE_READY:
            result = true;
            break;
        case TelephonyManager.SIM_STATE_UNKNOWN:
            DialogUtils.showToast(context, "SIM卡未知的错误");
            break;
        }
        return result;
    }

    @Override
    public final int getCount() {
        return clues.size();
    }

    @Override
    public final Object getItem(int postion) {
        return clues.get(postion);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        BrandGroup clue = (BrandGroup) clues.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_enquire_list_item, null);
        }
        TextView nameTextView = (TextView) convertView.findViewById(R.id.name);
        View phoneButton = convertView.findViewById(R.id.phone);
        // A new listener on every bind ties a recycled row to the clue now at this position.
        phoneButton.setOnClickListener(new EnquireCallListener(this, clue));
        LinearLayout description = (LinearLayout) convertView.findViewById(R.id.intentions);
        // Removes series rows left from the recycled view's previous clue; the masking below keeps
        // characters 0 to 2 and from index 7 on, e.g. "12345678901" becomes "123****8901".
        description.removeAllViews();

        // Show the phone number with its middle digits masked.
        nameTextView.setText(clue.brandLogo.substring(0, 3) + "****" + clue.brandLogo.substring(7, clue.brandLogo.length()));

        for (int position2 = 0; position2 < clue.series.size(); position2++) {
            View modelView = LayoutInflater.from(context).inflate(R.layout.adapter_enquire_list_intention_item, null);
            TextView carView = (TextView) modelView.findViewById(R.id.description);
            // Each series element is cast to CharSequence, so the list must hold strings or other
            // CharSequence values.
            carView.setText((CharSequence) clue.series.get(position2));
            // Inserted at index position2, so the rows follow the order of series.
            description.addView(modelView, position2);
        }
        return convertView;
    }
}
