/*
 * Shows the details of one client, which arrives as a serialized ClientInfo2 under "clientinfo".
 * onCreate records the original name and clew status, then fills intention rows, call-record rows
 * and labelled fields, turning code strings such as testDrive "1"/"2" into display text.
 * requestClewAction toggles clewState and sends an OpFlagRequest with "0", "1" or "2".
 * showClewState redraws the two clew buttons and writes the index back into client.clewStatus.
 * hasChanges combines the edited flag with name and status comparisons against the originals, and
 * a back press sets RESULT_OK only when it is true. isClickAllowed keeps a five-click sliding
 * window that rejects bursts within one minute.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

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
import com.sohu.auto.buyautoforagencyer.lead.request.ClientIdRequest;
import com.sohu.auto.buyautoforagencyer.lead.request.OpFlagRequest;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.dialog.CallAlertDialog;
import com.sohu.auto.buyautoforagencyer.dialog.ToastManager;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo2;
import com.sohu.auto.buyautoforagencyer.model.DealerInfo;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 通讯录详情
 * 
 */
public class ContactDetailActivity extends BaseActivity {
    private View phoneButton;
    private View nameLayout;
    private View memoLayout;
    private TextView nameText;
    private TextView memoText;
    private View invalidButton;
    private View continueButton;
    private ImageView invalidIcon;
    private ImageView continueIcon;
    private TextView invalidText;
    private TextView continueText;
    private TextView phoneText;
    private TextView buyCityText;
    private TextView brandCityText;
    private TextView testDriveText;
    private TextView buyTypeText;
    private TextView payWayText;
    private TextView timeText;
    private LinearLayout intentionsLayout;
    /**
     * Integer form of client.clewStatus: 0 default, 1 valid, 2 invalid. onCreate parses it, and an
     * unparseable status becomes 0.
     */
    int clewState = 0;
    /**
     * 原始的有效性
     */
    private String originalStatus;
    /**
     * 原始的客户姓名
     */
    private String originalName;
    /**
     * Request code matched in onActivityResult. It is a final constant, so it can serve as a case
     * label.
     */
    private final int typeCode = 0;
    private TitleBarView titleBar;
    /**
     * Shows an empty string instead of the raw value whenever AppUtils.isEmptyOrNull reports the
     * text as empty.
     */
    private static void setTextOrEmpty(String text, TextView view) {
        if (AppUtils.isEmptyOrNull(text)) {
            view.setText("");
        } else {
            view.setText(text);
        }
    }

    /**
     * Hidden when there are no call records. callRecordList receives one row per record.
     */
    LinearLayout callRecordsLayout;
    LinearLayout callRecordList;

    /**
     * Inflates one call-record row. index and size choose the icon and which connector lines show,
     * so the rows read as a vertical timeline.
     */
    private View createCallRecordView(String record, int index, int size) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.adapter_contact_detail_call_record_list_item, null);
        View line1 = view.findViewById(R.id.line_top);
        View line2 = view.findViewById(R.id.line_bottom);
        ImageView imageView = (ImageView) view.findViewById(R.id.call_record_icon);
        // 日期
        TextView dateView = (TextView) view.findViewById(R.id.date);
        // 时间
        TextView timeView = (TextView) view.findViewById(R.id.time);
        try {
            // Trimming first stops leading whitespace from producing an empty first part. A record
            // "A B" shows date "A" and time "B". A record with no whitespace shows the same text
            // in both fields. A null record throws, the exception is caught, and the row keeps its
            // layout defaults.
            record = record.trim();
            // 分割日期与时间（必须为空白符合）
            String[] parts = record.split("\\s");

            dateView.setText(parts[0]);
            timeView.setText(parts[parts.length - 1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A single row gets the selected icon and no lines. With three rows, index 0 is selected
        // with only the bottom line, index 1 is normal with both lines, and index 2 is normal with
        // only the top line.
        if (size == 1) {
            imageView.setImageResource(R.drawable.call_record_icon_selected);
            line1.setVisibility(View.INVISIBLE);
            line2.setVisibility(View.INVISIBLE);
        } else if (index == 0) {
            imageView.setImageResource(R.drawable.call_record_icon_selected);
            line1.setVisibility(View.INVISIBLE);
            line2.setVisibility(View.VISIBLE);
        } else if (index == size - 1) {
            imageView.setImageResource(R.drawable.call_record_icon_normal);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.INVISIBLE);
        } else {
            imageView.setImageResource(R.drawable.call_record_icon_normal);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        }
        return view;
    }
    /**
     * Timestamps of the latest clicks, oldest first; isClickAllowed keeps it at no more than five
     * entries.
     */
    ArrayList<Long> recentClicks = new ArrayList<Long>();

    /**
     * Set through markEdited; hasChanges reports a change whenever it is true, whatever the field
     * values.
     */
    boolean edited = false;

    /**
     * Two empty values (null or "") count as equal. Otherwise equals is used, and a null original
     * throws NullPointerException, which is caught as different. Examples: (null, "") is same;
     * (null, "a") differs; ("a", null) differs.
     */
    private static boolean isSameValue(String originalValue, String newValue) {
        boolean same;
        if (!TextUtils.isEmpty(originalValue) || !TextUtils.isEmpty(newValue)) {
            try {
                same = originalValue.equals(newValue);
            } catch (Exception e) {
                same = false;
            }
        } else {
            same = true;
        }
        return same;
    }

    /**
     * Also treats the literal string "null" as blank, so such values show the placeholder text.
     */
    private static boolean isBlank(String server) {
        return TextUtils.isEmpty(server) || "null".equals(server);
    }

    private void updateClientField(String seller, String buyer, String status) {
        // seller, buyer and status are passed in that order. The callback also receives the status
        // string.
        OpFlagRequest request = new OpFlagRequest(seller, buyer, status);
        ContactActivityErrorCallback callback = new ContactActivityErrorCallback(this, status);
        RequestManager.getInstance().execute(request, callback);
    }

    /**
     * 判断是否有修改.
     */
    final boolean hasChanges() {
        // client.name may have been replaced by onActivityResult, while originalName stays as it
        // was when the screen opened.
        boolean name = !isSameValue(originalName, client.name);
        /**
         * 0:默认 1:有效,2:无效
         */
        boolean status = !isSameValue(originalStatus, client.clewStatus);
        return edited || status || name;
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean superResult;

        // On back-key down the result is set only if something changed, then the activity finishes
        // and the event is consumed. Back-key up has no break inside the if, so it falls through
        // to the default and reaches super.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (hasChanges()) {
                        setResult(RESULT_OK);
                    }
                    finish();
                    superResult = true;
                    break;
                }
            default:
                superResult = super.dispatchKeyEvent(event);
                break;
        }

        return superResult;
    }

    /**
     * 线索有效性选择
     * 
     * @param index
     */
    private void showClewState(int index) {
        // The status string is written before the redraw so hasChanges sees it. An index outside 0
        // to 2 is still written, but nothing is redrawn.
        client.clewStatus = "" + index;

        // 0 leaves both buttons normal, 1 selects the continue button, 2 selects the invalid
        // button.
        switch (index) {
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

                invalidText.setTextColor(getResources().getColor(
                        R.color.text_color_clew_invalid_selected));
                continueText.setTextColor(getResources().getColor(R.color.white));

                break;
            default:
                break;
        }
    }

    static void markEdited(ContactDetailActivity activity) {
        activity.edited = true;
    }

    static void updateClewState(ContactDetailActivity activity, int index) {
        activity.showClewState(index);
    }

    static void showMessage(ContactDetailActivity activity, String message) {
        // Created lazily and reused for later messages.
        if (activity.progressDialog == null) {
            activity.progressDialog = new ToastManager(activity.context);
        }
        activity.progressDialog.showToast(message);
    }

    static void requestClientCallRecords(ContactDetailActivity activity, String first, String second) {
        ClientIdRequest request = new ClientIdRequest(first, second);
        ContactDetailRecordsCallback callback = new ContactDetailRecordsCallback(activity);
        ContactDetailErrorCallback errorCallback = new ContactDetailErrorCallback(activity);
        // Passes a success callback, an error callback and null as the fourth argument.
        RequestManager.getInstance().execute(request, callback, errorCallback, null);
    }

    /**
     * 再次点击已选中的状态时恢复为默认状态
     */
    static void requestClewAction(ContactDetailActivity activity, int state) {
        // Choosing the current state resets it to 0. Example: with clewState 1, choosing 1 sends
        // "0" and choosing 2 sends "2". clewState changes before the request is sent, and nothing
        // here redraws the buttons.
        if (activity.clewState == state) {
            activity.clewState = 0;
        } else {
            activity.clewState = state;
        }
        switch (activity.clewState) {
            case 0:
                activity.updateClientField(activity.app.manId, activity.client.clientId, "0");
                break;
            case 1:
                activity.updateClientField(activity.app.manId, activity.client.clientId, "1");
                break;
            case 2:
                activity.updateClientField(activity.app.manId, activity.client.clientId, "2");
                break;
            default:
                break;
        }
    }

    static void refreshClientDetail(ContactDetailActivity activity) {
        // Shows a CallAlertDialog whose message is the client's phone, with OK and cancel
        // listeners; no request is sent here.
        CallAlertDialog.create(activity.context).setMessage(activity.client.phone)
                .setOkButton("确定", new ContactDetailCallClickListener(activity))
                .setCancelButton("取消", new ContactDetailNoopClickListener(activity)).show();
    }

    /**
     * 最近5次点击的时间跨度需超过一分钟
     */
    static boolean isClickAllowed(ContactDetailActivity activity) {
        // The first five clicks are always allowed. After that, the oldest of the last five is
        // dropped and the click passes only if more than 60000 ms have elapsed since it. Rejected
        // clicks are recorded too. Example: clicks at 0, 10, 20, 30 and 40 s pass; a click at 50 s
        // fails because 50000 is not above 60000; a click at 71 s passes against the oldest entry,
        // 10 s.
        long currentTime = System.currentTimeMillis();
        boolean allowed;
        if (activity.recentClicks.size() < 5) {
            activity.recentClicks.add(currentTime);
            allowed = true;
        } else {
            long oldestTime = activity.recentClicks.remove(0);
            activity.recentClicks.add(currentTime);
            allowed = currentTime - oldestTime > 60000L;
        }
        return allowed;
    }

    /**
     * The handler delegates message handling to a callback that holds this activity.
     */
    Handler handler = new Handler(new ContactDetailHandlerCallback(this));
    ClientInfo2 client;
    InputFilter inputFilter = new WhitespaceInputFilter2(this);

    ToastManager progressDialog;

    /**
     * 填充最近通话记录
     */
    final void fillCallRecords() {
        // Assumes client.callRecords is non-null; an empty list hides the whole section.
        if (client.callRecords.size() == 0) {
            callRecordsLayout.setVisibility(View.GONE);
        } else {
            callRecordsLayout.setVisibility(View.VISIBLE);
            for (int index = 0; index < client.callRecords.size(); index++) {
                callRecordList.addView(createCallRecordView((String) client.callRecords.get(index), index,
                        client.callRecords.size()));
            }
        }
    }

    private void fillNameAndMemo() {
        setTextOrEmpty(client.name, nameText);
        setTextOrEmpty(client.memo, memoText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 0 with RESULT_OK replaces client with the returned ClientInfo2. The
            // original name and status stay untouched, so hasChanges still compares against the
            // opening values.
            case typeCode:
                if (resultCode == RESULT_OK) {
                    client = (ClientInfo2) data.getSerializableExtra("clientinfo");
                    fillNameAndMemo();
                    Timer timer = new Timer();
                    // The task runs 500 ms later on the Timer's own background thread, not on the
                    // UI thread.
                    timer.schedule(new ContactDetailCompleteFillTask(this), 500);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);

        // The "clientinfo" extra must be present; otherwise the next line throws.
        client = (ClientInfo2) getIntent().getSerializableExtra("clientinfo");
        // 初始数据获取
        originalStatus = client.clewStatus;
        originalName = client.name;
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

        // 意向车型
        intentionsLayout = (LinearLayout) findViewById(R.id.intentions);
        // Intention rows follow the same position rule as call records: list4 for a lone row,
        // list1 first, list3 last, list2 in between. Null dealerName, phone or remark values
        // appear as the text "null" in the description.
        if (client.intentions.size() == 0) {
            intentionsLayout.setVisibility(View.GONE);
        } else {
            intentionsLayout.setVisibility(View.VISIBLE);
            for (int index = 0; index < client.intentions.size(); index++) {
                DealerInfo intention = (DealerInfo) client.intentions.get(index);
                int size = client.intentions.size();
                View view = LayoutInflater.from(context).inflate(
                        R.layout.adapter_contact_detail_intention_list_item, null);
                ((TextView) view.findViewById(R.id.description)).setText(String
                        .valueOf(intention.dealerName) + " " + intention.phone + " "
                        + intention.remark);
                if (size == 1) {
                    view.setBackgroundResource(R.drawable.list4);
                } else if (index == 0) {
                    view.setBackgroundResource(R.drawable.list1);
                } else if (index == size - 1) {
                    view.setBackgroundResource(R.drawable.list3);
                } else {
                    view.setBackgroundResource(R.drawable.list2);
                }
                intentionsLayout.addView(view);
            }
        }

        // 最近通话记录
        callRecordsLayout = (LinearLayout) findViewById(R.id.callRecords);
        // 最近通话记录列表
        callRecordList = (LinearLayout) findViewById(R.id.callRecordList);
        fillCallRecords();

        // isBlank also catches the string "null", so a phone of "null" shows 未填写.
        phoneText.setText(isBlank(client.phone) ? "未填写" : client.phone);
        buyCityText.setText(isBlank(client.buyCity) ? "未选择" : client.buyCity);
        brandCityText.setText(isBlank(client.brandCity) ? "未选择" : client.brandCity);

        // testDrive "1" shows 试驾过 and "2" shows 未试驾; anything else, including null, shows 未选择.
        if ("1".equals(client.testDrive)) {
            testDriveText.setText("试驾过");
        } else if ("2".equals(client.testDrive)) {
            testDriveText.setText("未试驾");
        } else {
            testDriveText.setText("未选择");
        }

        // Any buyType other than "1", including null, shows 新车.
        if ("1".equals(client.buyType)) {
            buyTypeText.setText("置换");
        } else {
            buyTypeText.setText("新车");
        }

        if ("1".equals(client.payWay)) {
            payWayText.setText("贷款");
        } else if ("2".equals(client.payWay)) {
            payWayText.setText("全款");
        } else {
            payWayText.setText("未选择");
        }

        // buyTime codes "1" to "5" map to periods from this week to 价格合适时; any other value shows
        // 未选择.
        if ("1".equals(client.buyTime)) {
            timeText.setText("本周");
        } else if ("2".equals(client.buyTime)) {
            timeText.setText("两周内");
        } else if ("3".equals(client.buyTime)) {
            timeText.setText("本月内");
        } else if ("4".equals(client.buyTime)) {
            timeText.setText("三个月内");
        } else if ("5".equals(client.buyTime)) {
            timeText.setText("价格合适时");
        } else {
            timeText.setText("未选择");
        }

        titleBar = (TitleBarView) findViewById(R.id.titleBarView);

        titleBar.setCenterView("通讯录详情", null, null);
        titleBar.setLeftButton("返回", new ConfirmFinishListener(this));

        phoneButton.setOnClickListener(new ContactDetailRefreshClickListener(this));
        nameLayout.setOnClickListener(new ContactDetailOpenEditType0Listener(this));
        memoLayout.setOnClickListener(new ContactDetailOpenEditType1Listener(this));

        invalidButton.setOnClickListener(new ContactDetailLimitedAction2Listener(this));
        continueButton.setOnClickListener(new ContactDetailLimitedAction1Listener(this));
        // 显示客户的姓名及备注
        fillNameAndMemo();
        try {
            // Integer.parseInt(null) also throws NumberFormatException, so a missing status falls
            // back to 0 as well.
            clewState = Integer.parseInt(client.clewStatus);
        } catch (NumberFormatException e) {
            clewState = 0;
            e.printStackTrace();
        }
        // showClewState rewrites client.clewStatus as a string. Example: an original status of
        // null becomes "0", and isSameValue(null, "0") is false, so hasChanges reports a change
        // even before any click.
        showClewState(clewState);
    }

    @Override
    protected void onPause() {
        // Tracking calls are made before the superclass lifecycle calls here.
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }
}
