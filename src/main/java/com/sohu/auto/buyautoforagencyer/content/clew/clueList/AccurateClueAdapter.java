/*
 * Shows ConfigItem clues as rows with a masked phone number, a managed flag and one line per
 * CarModel intention. Tapping a row's phone button runs checkSimState and then submitClue, which
 * shows the activity's progress bar and sends a UserAgencyerRequest. The success and failure
 * callbacks post messages to the shared handler, which hides the bar and then dials or shows the
 * error. context, progressBar and handler are package-visible so those helper classes can reach
 * them.
 */
package com.sohu.auto.buyautoforagencyer.content.clew.clueList;

import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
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
import com.sohu.auto.buyautoforagencyer.api.UserAgencyerRequest;
import com.sohu.auto.buyautoforagencyer.content.clew.AccurateClewActivity;
import com.sohu.auto.buyautoforagencyer.model.CarModel;
import com.sohu.auto.buyautoforagencyer.model.ConfigItem;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;

import java.util.ArrayList;

/**
 * 精确线索adapter。
 */
public final class AccurateClueAdapter extends BaseAdapter {
    /**
     * Raw list of ConfigItem objects; getView casts each element, so any other type fails when its
     * row is bound.
     */
    private ArrayList clues;
    private AutoAgencyerApplication application;
    Context context;
    /**
     * Null until the first submitClue, which is why the handler checks it before hiding it.
     */
    ProgressBar progressBar;
    /**
     * Created with the adapter, so it runs messages on the creating thread's looper; the callbacks
     * post to it instead of touching views directly.
     */
    Handler handler = new AccurateClueHandler(this);

    public AccurateClueAdapter(Context context, ArrayList clues) {
        this.application = (AutoAgencyerApplication) context.getApplicationContext();
        this.context = context;
        this.clues = clues;
    }

    protected final void submitClue(ConfigItem clue) {
        // The context must be an AccurateClewActivity that contains this progress bar view.
        progressBar = (ProgressBar) ((AccurateClewActivity) context).findViewById(R.id.clew_accurate_pb);
        progressBar.setVisibility(View.VISIBLE);
        // Sends the clue's configValue with the user's manId; only the success callback gets the
        // clue, which the handler needs to dial configGroup.
        RequestManager.getInstance().execute(
            new UserAgencyerRequest(clue.configValue, application.manId),
            new AccurateSuccessCallback(this, clue),
            new AccurateFailureCallback(this));
    }

    /**
     * 检查手机SIM卡状态。
     */
    public final boolean checkSimState() {
        // Only READY yields true; the other listed states show a toast, and unlisted states return
        // false with no toast.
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
        ConfigItem clue = (ConfigItem) clues.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_accurate_list_item, null);
        }

        TextView userTextView = (TextView) convertView.findViewById(R.id.name);
        View phoneButton = convertView.findViewById(R.id.phone);
        TextView isManaged = (TextView) convertView.findViewById(R.id.isManaged);
        // A new listener is set on every bind, so a recycled row always dials the clue now at this
        // position.
        phoneButton.setOnClickListener(new AccurateCallListener(this, clue));
        LinearLayout description = (LinearLayout) convertView.findViewById(R.id.intentions);
        // Clears the intention rows a recycled view kept from the clue it showed before.
        description.removeAllViews();

        // Keeps characters 0 to 2 and from index 7 on, e.g. "12345678901" becomes "123****8901".
        userTextView.setText(clue.configGroup.substring(0, 3) + "****" + clue.configGroup.substring(7, clue.configGroup.length()));

        try {
            // The flag shows only when configUnit parses to a positive integer; empty, zero,
            // negative or non-numeric values hide it, the last through the catch below.
            if (!TextUtils.isEmpty(clue.configUnit) && Integer.parseInt(clue.configUnit) > 0) {
                isManaged.setVisibility(View.VISIBLE);
            } else {
                isManaged.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            isManaged.setVisibility(View.GONE);
            e.printStackTrace();
        }

        for (int position2 = 0; position2 < clue.options.size(); position2++) {
            View modelView = LayoutInflater.from(context).inflate(R.layout.adapter_accurate_list_intention_item, null);
            TextView carView = (TextView) modelView.findViewById(R.id.description);
            TextView feedbackView = (TextView) modelView.findViewById(R.id.one2one_tv);

            CarModel model = (CarModel) clue.options.get(position2);
            // Skips the brand when the series already contains it: brand "A" with series "A 3"
            // gives "A 3" plus the model name, not "A A 3".
            if (model.seriesName.contains(model.brandName)) {
                carView.setText(model.seriesName + " " + model.modelName);
            } else {
                carView.setText(model.brandName + " " + model.seriesName + " " + model.modelName);
            }
            // Codes "0" and "1001" to "1003" share one label and "1004" and "1005" share another;
            // any other non-empty code leaves the text the freshly inflated layout gave it.
            if (!TextUtils.isEmpty(model.feedbackCode)) {
                if (model.feedbackCode.equals("0")) {
                    feedbackView.setText("意向单反馈");
                } else if (model.feedbackCode.equals("1001")) {
                    feedbackView.setText("意向单反馈");
                } else if (model.feedbackCode.equals("1002")) {
                    feedbackView.setText("意向单反馈");
                } else if (model.feedbackCode.equals("1003")) {
                    feedbackView.setText("意向单反馈");
                } else if (model.feedbackCode.equals("1004")) {
                    feedbackView.setText("直接选择");
                } else if (model.feedbackCode.equals("1005")) {
                    feedbackView.setText("直接选择");
                }
            } else {
                feedbackView.setText("--");
            }
            // Inserted at index position2, so the rows keep the order of clue.options.
            description.addView(modelView, position2);
        }
        return convertView;
    }
}
