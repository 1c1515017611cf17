/*
 * Shows one sales lead that arrives in the intent as a serialized ClewDetail, including its
 * contact fields, the dealers it is interested in, a timeline of call records, and two mutually
 * exclusive state buttons. At creation it copies status, state, name and contact status so that
 * hasChanges can later decide whether a back press returns RESULT_OK. When the edit screen returns
 * with request code 0, the detail object is replaced and a delayed Timer task is scheduled.
 * checkStatusUpdate marks an unprocessed lead as processed only after both resumed and
 * resultReceived are true. The static methods take the activity as a parameter and read or change
 * its fields directly.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.dialog.CallAlertDialog;
import com.sohu.auto.buyautoforagencyer.dialog.ToastManager;
import com.sohu.auto.buyautoforagencyer.lead.request.ClientIdRequest;
import com.sohu.auto.buyautoforagencyer.lead.request.CustomerRemarkAltRequest;
import com.sohu.auto.buyautoforagencyer.lead.request.OpFlagRequest;
import com.sohu.auto.buyautoforagencyer.model.ClewDetail;
import com.sohu.auto.buyautoforagencyer.model.DealerInfo;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Timer;

public class ClewDetailActivity extends BaseActivity {
    /**
     * Messages posted to this handler are processed by ClewDetailHandler, which is given this
     * activity.
     */
    Handler handler = new Handler(new ClewDetailHandler(this));
    private TitleBarView titleBar;
    private View phoneButton;
    private View nameLayout;
    private TextView nameText;
    private View memoLayout;
    private TextView memoText;
    private View invalidButton;
    private View continueButton;
    private ImageView invalidIcon;
    private ImageView continueIcon;
    private TextView invalidText;
    private TextView continueText;
    private LinearLayout intentionsLayout;
    private TextView phoneText;
    private TextView buyCityText;
    private TextView brandCityText;
    private TextView testDriveText;
    private TextView buyTypeText;
    private TextView payWayText;
    private TextView timeText;
    LinearLayout callRecordsLayout;
    LinearLayout callRecordList;
    /**
     * Delay in milliseconds before the Timer tasks in onActivityResult and checkStatusUpdate run.
     */
    private final int delayMillis = 500;
    ClewDetail clewDetail;
    /**
     * The original* fields are copied from clewDetail once in onCreate and are never refreshed, so
     * hasChanges always compares against the values the screen was opened with.
     */
    private String originalStatus;
    private final int defaultState = 0;
    /**
     * 0 means neither button is selected, 1 selects the continue button and 2 selects the invalid
     * button, matching the cases in updateStateButtons.
     */
    int selectedState;
    private String originalState;
    private String originalName;
    /**
     * Set in onResume and cleared in onPause; checkStatusUpdate also clears it once it has
     * consumed a result.
     */
    private boolean resumed;
    String originalInContact;
    /**
     * Raised by setResultReceived and cleared by checkStatusUpdate, which acts only when this and
     * resumed are both true.
     */
    boolean resultReceived;
    String statusMessage;
    /**
     * When true, a successful result for request code 0 also counts as the lead being added to
     * contacts; it is not reset in this file.
     */
    boolean pendingAddRecord = false;
    /**
     * Created lazily by showToast on first use and hidden in onDestroy.
     */
    ToastManager callRecordHelper;
    /**
     * Raw list of Long timestamps that isCallAllowed keeps at five entries or fewer.
     */
    ArrayList requestTimes = new ArrayList();
    /**
     * Applied to both the name and memo fields in onCreate, ahead of their length limits.
     */
    InputFilter textFilter = new NoSpaceInputFilter(this);

    /**
     * Rows are appended to callRecordList without removing existing children, and only onCreate
     * calls this in the shown code. The list must be non-null, because an empty list only hides
     * the section.
     */
    final void refreshCallRecords() {
        if (clewDetail.callRecords.size() == 0) {
            callRecordsLayout.setVisibility(View.GONE);
        } else {
            callRecordsLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < clewDetail.callRecords.size(); ++i) {
                callRecordList.addView(createCallRecordView((String) clewDetail.callRecords.get(i), i, clewDetail.callRecords
                        .size()));
            }
        }
    }

    /**
     * Builds one timeline row. The record is trimmed and split on whitespace; the first token
     * becomes the date and the last token becomes the time. For example, "A B C" shows A and C,
     * and a single-token record shows the same token in both fields.
     */
    private View createCallRecordView(String record, int index, int count) {
        View callRecordView = LayoutInflater.from(context).inflate(
                R.layout.adapter_contact_detail_call_record_list_item, null);
        View lineTop = callRecordView.findViewById(R.id.line_top);
        View lineBottom = callRecordView.findViewById(R.id.line_bottom);
        ImageView callRecordIcon = (ImageView) callRecordView
                .findViewById(R.id.call_record_icon);
        TextView date = (TextView) callRecordView.findViewById(R.id.date);
        TextView time = (TextView) callRecordView.findViewById(R.id.time);
        try {
            String[] parts = record.trim().split("\\s");
            date.setText(parts[0]);
            time.setText(parts[parts.length - 1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Connector lines turn the rows into one timeline. The first row has no top line, the last
        // row has no bottom line, and a single row has neither. For example, with three rows: the
        // first has only a bottom line and the selected icon, the second has both lines, and the
        // third has only a top line.
        if (count == 1) {
            callRecordIcon.setImageResource(R.drawable.call_record_icon_selected);
            lineTop.setVisibility(View.INVISIBLE);
            lineBottom.setVisibility(View.INVISIBLE);
        } else {
            if (index == 0) {
                callRecordIcon.setImageResource(R.drawable.call_record_icon_selected);
                lineTop.setVisibility(View.INVISIBLE);
                lineBottom.setVisibility(View.VISIBLE);
            } else if (index == count - 1) {
                callRecordIcon.setImageResource(R.drawable.call_record_icon_normal);
                lineTop.setVisibility(View.VISIBLE);
                lineBottom.setVisibility(View.INVISIBLE);
            } else {
                callRecordIcon.setImageResource(R.drawable.call_record_icon_normal);
                lineTop.setVisibility(View.VISIBLE);
                lineBottom.setVisibility(View.VISIBLE);
            }
        }
        return callRecordView;
    }

    static void setResultReceived(ClewDetailActivity activity) {
        // checkStatusUpdate consumes this flag, either on the next onResume or immediately if it
        // is called while resumed.
        activity.resultReceived = true;
    }

    static void showToast(ClewDetailActivity activity, String message) {
        // The ToastManager is created once and reused for later messages.
        if (activity.callRecordHelper == null) {
            activity.callRecordHelper = new ToastManager(activity.context);
        }
        activity.callRecordHelper.showToast(message);
    }

    static void requestClewCall(ClewDetailActivity activity, String s0, String s1) {
        // The two arguments go straight into ClientIdRequest. Success and failure replies go to
        // separate callbacks that each hold this activity.
        ClientIdRequest request = new ClientIdRequest(s0, s1);
        ClewDetailListCallback successListener = new ClewDetailListCallback(activity);
        ClewDetailErrorCallback errorListener = new ClewDetailErrorCallback(activity);
        RequestManager.getInstance().execute(request, successListener, errorListener, null);
    }

    private static void setTextOrEmpty(String src, TextView dest) {
        // Null or empty values, as judged by AppUtils.isEmptyOrNull, clear the view instead of
        // showing placeholder text.
        if (AppUtils.isEmptyOrNull(src)) {
            dest.setText("");
        } else {
            dest.setText(src);
        }
    }

    private void refreshNameAndMemo() {
        setTextOrEmpty(clewDetail.name, nameText);
        setTextOrEmpty(clewDetail.memo, memoText);
    }

    private void submitClewDetail(String flag, String infoid, String code) {
        // The listener receives the code being submitted so the reply can be matched to the
        // requested state.
        OpFlagRequest request = new OpFlagRequest(flag, infoid, code);
        ClewDetailTextListener listener = new ClewDetailTextListener(this, code);
        RequestManager.getInstance().execute(request, listener);
    }

    // Selecting the current state again resets it to 0
    static void toggleState(ClewDetailActivity activity, int state) {
        // For example, if state 1 is selected and 1 is tapped again, the state becomes 0 and "0"
        // is submitted; tapping 2 instead submits "2". The field changes before any reply arrives,
        // and the buttons are not redrawn here.
        if (activity.selectedState == state) {
            activity.selectedState = 0;
        } else {
            activity.selectedState = state;
        }
        // Each case submits the state number as a string. Any value outside 0 to 2 sends no
        // request.
        switch (activity.selectedState) {
        case 0:
            activity.submitClewDetail(activity.app.manId, activity.clewDetail.clewId, "0");
            break;
        case 1:
            activity.submitClewDetail(activity.app.manId, activity.clewDetail.clewId, "1");
            break;
        case 2:
            activity.submitClewDetail(activity.app.manId, activity.clewDetail.clewId, "2");
            break;
        default:
            break;
        }
    }

    static void showPhoneDialog(ClewDetailActivity activity) {
        // The dialog message is the lead's phone number. Confirm is wired to
        // ClewDetailSubmitListener and cancel to ClewDetailNoOpListener.
        CallAlertDialog.create(activity.context).setMessage(activity.clewDetail.phone)
                .setOkButton("确定", new ClewDetailSubmitListener(activity))
                .setCancelButton("取消", new ClewDetailNoOpListener(activity)).show();
    }

    // Allows at most five calls within one minute
    static boolean isCallAllowed(ClewDetailActivity activity) {
        long now = System.currentTimeMillis();
        boolean allowed;
        // Up to five timestamps are stored without any check.
        if (activity.requestTimes.size() < 5) {
            activity.requestTimes.add(Long.valueOf(now));
            allowed = true;
        } else {
            // Once full, the oldest entry is dropped and the current time is always recorded, even
            // if the call is refused. For example, with calls at 0, 10, 20, 30 and 40 s, a call at
            // 50 s compares against 0 s: 50000 is not greater than 60000, so it is refused.
            long oldest = (Long) activity.requestTimes.remove(0);
            activity.requestTimes.add(Long.valueOf(now));
            allowed = now - oldest > 60000L;
        }
        return allowed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_clew_detail);
        Intent i = getIntent();
        // The intent must carry a ClewDetail under "clewDetail", otherwise the next line throws
        // NullPointerException.
        clewDetail = (ClewDetail) i.getSerializableExtra("clewDetail");
        originalStatus = clewDetail.status;
        originalState = clewDetail.state;
        originalName = clewDetail.name;
        originalInContact = clewDetail.contactStatus;
        phoneButton = findViewById(R.id.phone_button);
        nameLayout = findViewById(R.id.name_layout);
        memoLayout = findViewById(R.id.memo_layout);
        nameText = (TextView) findViewById(R.id.name);
        memoText = (TextView) findViewById(R.id.memo);
        invalidButton = findViewById(R.id.clew_invalid);
        continueButton = findViewById(R.id.clew_continue);
        invalidIcon = (ImageView) findViewById(R.id.clew_invalid_icon);
        continueIcon = (ImageView) findViewById(R.id.clew_continue_icon);
        invalidText = (TextView) findViewById(R.id.clew_invalid_text);
        continueText = (TextView) findViewById(R.id.clew_continue_text);
        phoneText = (TextView) findViewById(R.id.phone);
        buyCityText = (TextView) findViewById(R.id.buy_city);
        brandCityText = (TextView) findViewById(R.id.brand_city);
        testDriveText = (TextView) findViewById(R.id.test_drive);
        buyTypeText = (TextView) findViewById(R.id.buy_type);
        payWayText = (TextView) findViewById(R.id.pay_way);
        timeText = (TextView) findViewById(R.id.time);
        intentionsLayout = (LinearLayout) findViewById(R.id.intentions);
        // The intentions list must be non-null; an empty list hides the section.
        if (clewDetail.intentions.size() == 0) {
            intentionsLayout.setVisibility(View.GONE);
        } else {
            intentionsLayout.setVisibility(View.VISIBLE);
            for (int idx = 0; idx < clewDetail.intentions.size(); idx++) {
                DealerInfo intention = (DealerInfo) clewDetail.intentions.get(idx);
                int size = clewDetail.intentions.size();
                View intentionView = LayoutInflater.from(context).inflate(
                        R.layout.adapter_contact_detail_intention_list_item, null);
                ((TextView) intentionView.findViewById(R.id.description))
                        .setText(intention.dealerName + " " + intention.phone + " " + intention.remark);
                // Backgrounds depend on position. A single item uses list4. With three items the
                // order is list1, list2, list3, so the first, middle and last rows can be drawn
                // differently.
                if (size == 1) {
                    intentionView.setBackgroundResource(R.drawable.list4);
                } else if (idx == 0) {
                    intentionView.setBackgroundResource(R.drawable.list1);
                } else if (idx == size - 1) {
                    intentionView.setBackgroundResource(R.drawable.list3);
                } else {
                    intentionView.setBackgroundResource(R.drawable.list2);
                }
                intentionsLayout.addView(intentionView);
            }
        }
        callRecordsLayout = (LinearLayout) findViewById(R.id.callRecords);
        callRecordList = (LinearLayout) findViewById(R.id.callRecordList);
        refreshCallRecords();
        // Names are limited to 15 characters and memos to 100, after textFilter has run.
        nameText.setFilters(new InputFilter[] {textFilter, new InputFilter.LengthFilter(15)});
        memoText.setFilters(new InputFilter[] {textFilter, new InputFilter.LengthFilter(100)});
        // Missing contact and city values show placeholder text instead of an empty field.
        phoneText.setText(AppUtils.isEmptyOrNull(clewDetail.phone) ? "未填写" : clewDetail.phone);
        buyCityText.setText(AppUtils.isEmptyOrNull(clewDetail.buyCity) ? "未选择" : clewDetail.buyCity);
        brandCityText.setText(AppUtils.isEmptyOrNull(clewDetail.brandCity) ? "未选择" : clewDetail.brandCity);
        // Coded fields are compared as constants, so null or unknown codes fall through to the
        // else branch. The purchase-type field has only two outcomes: "1" or anything else.
        if ("1".equals(clewDetail.testDrive)) {
            testDriveText.setText("试驾过");
        } else if ("2".equals(clewDetail.testDrive)) {
            testDriveText.setText("未试驾");
        } else {
            testDriveText.setText("未选择");
        }
        if ("1".equals(clewDetail.buyType)) {
            buyTypeText.setText("置换");
        } else {
            buyTypeText.setText("新车");
        }
        if ("1".equals(clewDetail.payWay)) {
            payWayText.setText("贷款");
        } else if ("2".equals(clewDetail.payWay)) {
            payWayText.setText("全款");
        } else {
            payWayText.setText("未选择");
        }
        // Purchase time uses codes "1" to "5"; any other value shows the unselected placeholder.
        if ("1".equals(clewDetail.buyTime)) {
            timeText.setText("本周");
        } else if ("2".equals(clewDetail.buyTime)) {
            timeText.setText("两周内");
        } else if ("3".equals(clewDetail.buyTime)) {
            timeText.setText("本月内");
        } else if ("4".equals(clewDetail.buyTime)) {
            timeText.setText("三个月内");
        } else if ("5".equals(clewDetail.buyTime)) {
            timeText.setText("价格合适时");
        } else {
            timeText.setText("未选择");
        }
        titleBar = (TitleBarView) findViewById(R.id.titleBarView);
        titleBar.setCenterView("线索详情", null, null);
        titleBar.setLeftButton("返回", new ClewDetailDoneListener(this));
        // titleBar must already be assigned, because this call sets or hides its right button.
        updateAddRecordButton();
        phoneButton.setOnClickListener(new ClewDetailPhoneListener(this));
        nameLayout.setOnClickListener(new ClewDetailAddRemarkListener(this));
        memoLayout.setOnClickListener(new ClewDetailEditRemarkListener(this));
        invalidButton.setOnClickListener(new ClewDetailCallLimitListener(this));
        continueButton.setOnClickListener(new ClewDetailRapidClickListener(this));
        refreshNameAndMemo();
        try {
            // Integer.parseInt throws for null or non-numeric state, which falls back to 0. The
            // following updateStateButtons writes "0" back into clewDetail.state. A lead whose
            // original state was null therefore reports hasChanges as true even if the user edits
            // nothing.
            selectedState = Integer.parseInt(clewDetail.state);
        } catch (NumberFormatException e) {
            selectedState = defaultState;
            e.printStackTrace();
        }
        updateStateButtons(selectedState);
    }

    @Override
    protected void onDestroy() {
        if (callRecordHelper != null) {
            // The lazily created toast is hidden before the activity is torn down.
            callRecordHelper.hideToast();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
        // Setting resumed before checkStatusUpdate lets a result that arrived while the screen was
        // paused be applied on return.
        resumed = true;
        checkStatusUpdate();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
        resumed = false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = true;
        switch (event.getKeyCode()) {
        case KeyEvent.KEYCODE_BACK:
            // Only ACTION_DOWN is handled. It sets a result only when something changed, adds
            // itemInContact when contact status differs from the original, and then finishes. The
            // back key's ACTION_UP falls through to the default case.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (hasChanges()) {
                    Intent i = new Intent();
                    if (!isSameText(originalInContact, clewDetail.contactStatus)) {
                        i.putExtra("itemInContact", true);
                    }
                    this.setResult(RESULT_OK, i);
                }
                finish();
                break;
            }
            // other back key actions fall through to the default handling
        default:
            result = super.dispatchKeyEvent(event);
            break;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            // Only request code 0 is handled, and data must carry a new ClewDetail. That object
            // replaces the current one, while the original* fields stay as they were.
            case 0:
                clewDetail = (ClewDetail) data.getSerializableExtra("clewDetail");
                refreshNameAndMemo();
                if (pendingAddRecord) {
                    statusMessage = "完成添加";
                    // Setting contact status to "0" makes updateAddRecordButton hide the
                    // add-to-contacts button.
                    clewDetail.contactStatus = "0";
                    updateAddRecordButton();
                } else {
                    statusMessage = "完成填写";
                }
                // A new Timer runs ClewDetailPollTask on its own background thread after
                // delayMillis.
                new Timer().schedule(new ClewDetailPollTask(this), delayMillis);
                break;
            }
        }
    }

    static boolean isSameText(String src, String dest) {
        boolean result = true;
        // Null and "" count as equal. If src is null and dest is not empty, equals throws, which
        // is caught as not equal. For example, ("a", null) is false and ("", null) is true.
        if (TextUtils.isEmpty(src) && TextUtils.isEmpty(dest)) {
        } else {
            try {
                if (!src.equals(dest)) {
                    result = false;
                }
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }

    final boolean hasChanges() {
        // The result is true when any of the four tracked fields differs from its copy taken in
        // onCreate.
        if (!isSameText(originalStatus, clewDetail.status)
                || !isSameText(originalState, clewDetail.state)
                || !isSameText(originalName, clewDetail.name)
                || !isSameText(originalInContact, clewDetail.contactStatus)) {
            return true;
        } else {
            return false;
        }
    }

    final void updateAddRecordButton() {
        // The add-to-contacts button appears only while contact status is empty or "1"; any other
        // value, such as "0", hides it.
        if (TextUtils.isEmpty(clewDetail.contactStatus) || clewDetail.contactStatus.equals("1")) {
            titleBar.setRightButton("添加到通讯录", -1, new ClewDetailRemarkListener(this));
        } else {
            titleBar.hideRightButton();
        }
    }

    final void updateStateButtons(int selectedState) {
        // This method also writes the number into clewDetail.state, so calling it can change what
        // hasChanges reports. Values outside 0 to 2 are written but leave the buttons unchanged.
        clewDetail.state = new StringBuilder(String.valueOf(selectedState)).toString();
        switch (selectedState) {
        case 0:
            invalidButton.setBackgroundResource(R.drawable.clew_invalid_bg_normal);
            continueButton.setBackgroundResource(R.drawable.clew_continue_bg_normal);
            invalidIcon.setImageResource(R.drawable.clew_invalid_icon_normal);
            continueIcon.setImageResource(R.drawable.clew_continue_icon_normal);
            invalidText.setTextColor(getResources().getColor(R.color.white));
            continueText.setTextColor(getResources().getColor(R.color.white));
            break;
        case 1:
            invalidButton.setBackgroundResource(R.drawable.clew_invalid_bg_normal);
            continueButton.setBackgroundResource(R.drawable.clew_continue_bg_selected);
            invalidIcon.setImageResource(R.drawable.clew_invalid_icon_normal);
            continueIcon.setImageResource(R.drawable.clew_continue_icon_selected);
            invalidText.setTextColor(getResources().getColor(R.color.white));
            continueText.setTextColor(getResources().getColor(
                    R.color.text_color_clew_continue_selected));
            break;
        case 2:
            invalidButton.setBackgroundResource(R.drawable.clew_invalid_bg_selected);
            continueButton.setBackgroundResource(R.drawable.clew_continue_bg_normal);
            invalidIcon.setImageResource(R.drawable.clew_invalid_icon_selected);
            continueIcon.setImageResource(R.drawable.clew_continue_icon_normal);
            invalidText.setTextColor(getResources().getColor(R.color.text_color_clew_invalid_selected));
            continueText.setTextColor(getResources().getColor(R.color.white));
            break;
        }
    }

    final void checkStatusUpdate() {
        if (resumed && resultReceived) {
            // Both flags are cleared before the status check, so one result is handled at most
            // once.
            resumed = false;
            resultReceived = false;
            // Only an empty or "0" status is promoted to "1". That is followed by the message and
            // a refresh task after delayMillis; any other status is left unchanged.
            if (TextUtils.isEmpty(clewDetail.status) || "0".equals(clewDetail.status)) {
                clewDetail.status = "1";
                statusMessage = "线索已处理";
                new Timer().schedule(new ClewDetailRefreshTask(this), delayMillis);
            }
        }
    }

    protected final void submitCallRecord(String s0, String s1, String s2, String s3) {
        // The four arguments are passed to CustomerRemarkAltRequest unchanged. Only a success
        // listener is given to execute.
        CustomerRemarkAltRequest request = new CustomerRemarkAltRequest(s0, s1, s2, s3);
        ClewDetailSuccessCallback ls = new ClewDetailSuccessCallback(this);
        RequestManager.getInstance().execute(request, ls);
    }
}
