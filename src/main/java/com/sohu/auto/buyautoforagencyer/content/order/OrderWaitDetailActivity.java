/*
 * Shows one pending order, passed in the intent as the serialized "orderDetail" extra, and lets
 * the user delete it or add feedback. onCreate binds every field once: blank values show "-", and
 * numeric codes become labels through the string arrays. Delete asks for confirmation first and
 * hands the result to WaitDetailRefreshListener. deleteOrder sends the request, and
 * DeleteStatusCallback handles the reply. Feedback opens FeedbackActivity with the same order.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.agency.api.UpdateOrderOpStateRequest;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.model.OrderDetail;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;
import com.sohu.auto.core.network.RequestManager;

/**
 * 类描述：订单详情-待打造
 */
public class OrderWaitDetailActivity extends BaseActivity implements View.OnClickListener {
    OrderDetail orderDetail;
    SharedPreferences prefs;
    /* 标题栏 */
    private TitleBarView titleBar;
    /**
     * 车型描述
     */
    private TextView description;
    /**
     * 网友价
     */
    private TextView priceFromNetFriend;
    /**
     * 实惠反馈
     */
    private TextView feedbackCount;
    /**
     * 发布小时数
     */
    private TextView waitEndTime;
    /**
     * 外观颜色
     */
    private TextView surfaceColor;
    /**
     * 内饰颜色
     */
    private TextView interiorColor;
    /**
     * 上牌城市
     */
    private TextView cardCity;
    /**
     * 购车状态
     */
    private TextView carBuyingType;
    /**
     * 预计购车时间
     */
    private TextView pickCarTime;
    /**
     * 试驾状态
     */
    private TextView isTestDrive;
    /**
     * 是否贷款
     */
    private TextView isLoan;
    /**
     * 购车地址
     */
    private TextView address;
    /**
     * 备注信息
     */
    private TextView remarks;
    /**
     * 订单编号
     */
    private TextView orderFormId;
    /**
     * 删除
     */
    private Button deleteButton;
    /**
     * 提交反馈
     */
    private Button feedbackButton;
    /**
     * Labels indexed by the order's numeric codes: carTypeNames by carBuyingType (0 or 1), and the
     * others by pickCarTime, testDrive and loan, where index 0 means nothing was chosen.
     */
    private String[] carTypeNames = new String[]{"新车", "置换"};
    private String[] pickTimeNames = new String[]{"未选择", "本周", "两周内", "本月内", "三个月内", "价格合适时"};
    private String[] testDriveNames = new String[]{"未选择", "已试驾", "未试驾"};
    private String[] loanNames = new String[]{"未选择", "贷款", "不贷款"};
    int orderPosition;

    /**
     * Shows "-" for null or an empty string and otherwise the value as is. Every plain text field
     * below uses it.
     */
    private static void setTextOrDash(TextView tv, String value) {

        if (TextUtils.isEmpty(value)) {
            tv.setText("-");
        } else {
            tv.setText(value);
        }
    }

    // 删除订单
    static void deleteOrder(OrderWaitDetailActivity activity) {
        // Sends the delete request for this order under the current user id. The outcome is
        // handled in DeleteStatusCallback, not here.
        RequestManager.getInstance().execute(
                new UpdateOrderOpStateRequest(activity.app.manId, activity.orderDetail.orderId),
                new DeleteStatusCallback(activity));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.wait_order_detail_delete:
                // 删除
                String deletePrompt = "您确定删除该订单吗？";
                // Nothing is deleted at this point. WaitDetailRefreshListener receives the
                // dialog's outcome, and the other listener slot is null.
                DialogUtils.showPromptDialog(context, deletePrompt, "取消", "确定", null, new WaitDetailRefreshListener(this));
                break;
            case R.id.wait_order_detail_feedback:
                // 添加反馈
                Intent feedbackIntent = new Intent(this, FeedbackActivity.class);
                // The whole OrderDetail goes as a Serializable extra, the same way this screen
                // reads its own.
                feedbackIntent.putExtra("orderDetail", orderDetail);
                startActivity(feedbackIntent);
                break;

            default:
                break;
        }
    }

    Handler handler = new DeleteResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_order_detail);
        orderDetail = (OrderDetail) getSerializableIntentExtra("orderDetail");
        // -1 means the extra was missing.
        orderPosition = getIntent().getIntExtra("orderPosition", -1);
        titleBar = (TitleBarView) findViewById(R.id.wait_order_detail_title);
        titleBar.setLeftButton("返回", new WaitDetailCloseListener(this));
        titleBar.setCenterView("订单详情", null, null);
        description = (TextView) findViewById(R.id.description);
        priceFromNetFriend = (TextView) findViewById(R.id.price_from_net_friend);
        feedbackCount = (TextView) findViewById(R.id.feedback_count);
        waitEndTime = (TextView) findViewById(R.id.wait_endtime);
        surfaceColor = (TextView) findViewById(R.id.surface_color);
        interiorColor = (TextView) findViewById(R.id.auto_interior_color);
        cardCity = (TextView) findViewById(R.id.card_city);
        carBuyingType = (TextView) findViewById(R.id.car_buying_type);
        pickCarTime = (TextView) findViewById(R.id.pick_car_time);
        isTestDrive = (TextView) findViewById(R.id.is_test_drive);
        isLoan = (TextView) findViewById(R.id.is_loan);
        address = (TextView) findViewById(R.id.address);
        remarks = (TextView) findViewById(R.id.remarks);
        orderFormId = (TextView) findViewById(R.id.order_form_id);
        deleteButton = (Button) findViewById(R.id.wait_order_detail_delete);
        feedbackButton = (Button) findViewById(R.id.wait_order_detail_feedback);
        // Both buttons share this activity's onClick, which switches on the view id.
        deleteButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        // 加载数据
        if (orderDetail != null) {
            // Runs only when the order extra is present; without it every view keeps its layout
            // text.
            String des = null;
            // The brand is left out when the series name already contains it: brand "B" with
            // series "B 5" and style "S" gives "B 5 S", while series "X" gives "B X S".
            if (orderDetail.seriesName.contains(orderDetail.brandName)) {
                des = orderDetail.seriesName + " " + orderDetail.styleName;
            } else {
                des = orderDetail.brandName + " " + orderDetail.seriesName + " " + orderDetail.styleName;
            }
            setTextOrDash(description, des);
            // The price shows, with the 万 suffix, only when it parses to a value above 0; empty,
            // zero or negative values show "-". A non-numeric string makes parseFloat throw.
            if (TextUtils.isEmpty(orderDetail.netFriendPrice) == false && !(Float.parseFloat(orderDetail.netFriendPrice) <= 0)) {
                priceFromNetFriend.setText(orderDetail.netFriendPrice + "万");
            } else {
                priceFromNetFriend.setText("-");
            }
            setTextOrDash(feedbackCount, orderDetail.feedbackCount);
            // Unlike the other fields, an empty abateTime keeps the layout's text instead of
            // showing "-".
            if (TextUtils.isEmpty(orderDetail.abateTime) == false) {
                waitEndTime.setText(orderDetail.abateTime + "小时");
            }
            setTextOrDash(surfaceColor, orderDetail.surfaceColor);
            setTextOrDash(interiorColor, orderDetail.interiorColor);
            setTextOrDash(cardCity, orderDetail.cardCity);
            // There is no empty check here: carBuyingType must parse to 0 or 1, or parseInt or the
            // array index throws.
            setTextOrDash(carBuyingType, carTypeNames[Integer.parseInt(orderDetail.carBuyingType)]);

            // 预计购车时间
            if (!TextUtils.isEmpty(orderDetail.pickCarTime) && Integer.parseInt(orderDetail.pickCarTime) != 0) {
                setTextOrDash(pickCarTime, pickTimeNames[Integer.parseInt(orderDetail.pickCarTime)]);
            } else {
                pickCarTime.setText("-");
            }
            // 试驾
            if (TextUtils.isEmpty(orderDetail.testDrive) == false && Integer.parseInt(orderDetail.testDrive) != 0) {
                setTextOrDash(isTestDrive, testDriveNames[Integer.parseInt(orderDetail.testDrive)]);
            } else {
                isTestDrive.setText("-");
            }
            // 贷款
            if (TextUtils.isEmpty(orderDetail.loan) == false && Integer.parseInt(orderDetail.loan) != 0) {
                setTextOrDash(isLoan, loanNames[Integer.parseInt(orderDetail.loan)]);
            } else {
                isLoan.setText("-");
            }
            setTextOrDash(address, orderDetail.address);
            setTextOrDash(remarks, orderDetail.remarks);
            setTextOrDash(orderFormId, orderDetail.orderId);
        }
    }
}
