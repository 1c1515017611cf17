/*
 * Shows an order summary together with the feedback entered so far, before it is saved. Each empty
 * value is cleared and shows the hint "待完善". bindDetail fills the views from feedbackDetail and
 * writes two derived values back into it: the invoice price and the purchase tax. Those derived
 * values are then sent with the save. The "perfect" button either finishes this screen, when isAll
 * is set, or opens OrderImproveActivity with request 101 and binds the returned detail. The OK
 * button sets stateId from isAll and sends SaveQuoteRequest.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.agency.api.SaveQuoteRequest;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.FeedbackDetail;
import com.sohu.auto.buyautoforagencyer.model.OrderDetail;
import com.sohu.auto.core.network.RequestManager;

import java.text.DecimalFormat;

/**
 * 订单确认
 * 
 */
public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener {

	/** 抬头栏目 */
	private TitleBarView titleBar;

	/** 进入此页面之前填写的订单信息 */
	private OrderDetail orderDetail;
	/** 完善订单填写的信息 */
	private FeedbackDetail feedbackDetail;
	/** 完善订单 */
	private Button perfectButton;
	/** 确认订单 */
	private Button okButton;

	/** 描述 */
	private TextView description;
	/** 网友价 */
	private TextView netFriendPrice;
	/** 指导价 */
	private TextView guidePrice;

	/** 裸车价格 */
	private TextView onlyCarPrice;
	/** 发票价格 */
	private TextView invoicePrice;
	/** 购置税 */
	private TextView buyDuty;
	/** 截单时间 */
	private TextView valuableTime;
	/** 是否有车 */
	private TextView carExists;

	/** 上牌费 */
	private TextView boardView;
	/** 车船税 */
	private TextView carView;
	/** 交强险 */
	private TextView trafficView;
	/** 商业险 */
	private TextView businessView;
	/** 上牌问题 */
	private TextView licenseIssue;

	/** 油卡 */
	private TextView oilCard;
	/** 保养时长 */
	private TextView maintainHour;
	/** 保养次数 */
	private TextView maintainTimes;
	/** 赠送项 */
	private TextView giftView;
	/** 其它补充 */
	private TextView appendView;

	/** 是否提交了全部信息 */
	private boolean isAll;

	Handler handler = new OrderConfirmHandler(this);

	/** 设置[万]为单位的金额 */
	private static void setTenThousandText(TextView priceTx, String price) {
		// setText("") is needed for the hint to show. A view holding old text would not display
		// its hint.
		if (TextUtils.isEmpty(price)) {
			priceTx.setText("");
			priceTx.setHint("待完善");
		} else {
			priceTx.setText(price + "万");
		}
	}

	/** 设置以[元]为单位的金额 */
	private static void setYuanText(TextView priceTx, String price) {
		if (TextUtils.isEmpty(price)) {
			priceTx.setText("");
			priceTx.setHint("待完善");
		} else {
			priceTx.setText(price + "元");
		}
	}

	/** 是否为一个合法的接口返回值 */
	private static boolean isValidValue(String val) {
		// Treats null, empty, "0", "0.0" and the literal "null" as absent values.
		if (val == null || val.length() == 0 || val.equals("0") || val.equals("0.0") || val.equals("null")) {
			return false;
		}
		return true;
	}

	/** 绑定反馈信息到视图 */
	private void bindDetail() {
		// With no detail, every view keeps whatever the layout gives it.
		if (feedbackDetail != null) {
			// 裸车价
			setTenThousandText(onlyCarPrice, feedbackDetail.carPrice);

			// 发票
			if (TextUtils.isEmpty(feedbackDetail.invoicePrice)) {
				// The invoice price defaults to the car price. It is written back into
				// feedbackDetail, so it is also sent when the quote is saved.
				feedbackDetail.invoicePrice = feedbackDetail.carPrice;
			}
			setTenThousandText(invoicePrice, feedbackDetail.invoicePrice);

			// 购置税，未填写时按发票价计算（每万元 854.7 元）
			String buyDutyStr = feedbackDetail.buyDuty;
			if (TextUtils.isEmpty(buyDutyStr)) {
				if (!TextUtils.isEmpty(feedbackDetail.invoicePrice)) {// 按发票价计算购置税
					DecimalFormat format = new DecimalFormat("0.0");
					// Tax in 元 is the invoice price in 万 × 8.547 × 100, which is 854.7 元 per 万. An
					// invoice of 10 gives 8547.0. The display uses one decimal place. The raw
					// float is stored, so on the next bind the stored tax is shown directly and
					// not worked out again.
					float bd = (Float.parseFloat(feedbackDetail.invoicePrice) * 8.547F) * 100.0F;
					setYuanText(buyDuty, format.format(bd));
					feedbackDetail.buyDuty = String.valueOf(bd);
				} else {
					setYuanText(buyDuty, "");
				}
			} else {/* 直接显示购置税 */
				setYuanText(buyDuty, buyDutyStr);
			}

			// 截单时间
			setPlainText(valuableTime, feedbackDetail.validDate);

			// 是否有车
			if (TextUtils.isEmpty(feedbackDetail.quoteType)) {
				// quoteType "0" shows 预定 and "1" shows 现车. Any other value leaves the view
				// unchanged.
				carExists.setText("");
				carExists.setHint("待完善");
			} else if (feedbackDetail.quoteType.equals("0")) {
				setPlainText(carExists, "预定");
			} else if (feedbackDetail.quoteType.equals("1")) {
				setPlainText(carExists, "现车");
			}

			// 上牌费
			setYuanText(boardView, (feedbackDetail.cartellinoExp));

			// 车船税
			setYuanText(carView, feedbackDetail.tax);

			// 交强险
			setYuanText(trafficView, feedbackDetail.compulsoryInsurance);

			// 商业险
			if (isValidValue(feedbackDetail.piccInsurePrice))
				setYuanText(businessView, feedbackDetail.piccInsurePrice);
			else if (isValidValue(feedbackDetail.pinganInsurePrice))
				setYuanText(businessView, feedbackDetail.pinganInsurePrice);
			else if (isValidValue(feedbackDetail.pacificInsurePrice))
				setYuanText(businessView, feedbackDetail.pacificInsurePrice);
			else if (isValidValue(feedbackDetail.otherInsurePrice))
				setYuanText(businessView, feedbackDetail.otherInsurePrice);
			else {
				// The business insurance price is taken from the first of the four insurer fields
				// that isValidValue accepts, in the order shown above.
				businessView.setText("");
				businessView.setHint("待完善");
			}

			// 上牌问题描述
			if (TextUtils.isEmpty(feedbackDetail.insureFlag) || TextUtils.isEmpty(businessView.getText())) {
				// This reads businessView, so it must stay after the insurance block. insureFlag
				// "0" shows 是 and "1" shows 否. Any other value leaves the view unchanged.
				licenseIssue.setHint("待完善");
			} else {
				if (feedbackDetail.insureFlag.equals("0")) {
					setPlainText(licenseIssue, "是");
				} else if (feedbackDetail.insureFlag.equals("1")) {
					setPlainText(licenseIssue, "否");
				}
			}

			// 油卡
			setYuanText(oilCard, feedbackDetail.oilCard);

			// 保养时长
			if (!TextUtils.isEmpty(feedbackDetail.maintainHour)) {
				// Hours and counts arrive as bare strings, and the units are added here.
				maintainHour.setText(feedbackDetail.maintainHour + "小时");
			} else {
				maintainHour.setText("");
				maintainHour.setHint("待完善");
			}

			// 保养次数
			if (!TextUtils.isEmpty(feedbackDetail.maintainTime)) {
				maintainTimes.setText(feedbackDetail.maintainTime + "次");
			} else {
				maintainTimes.setText("");
				maintainTimes.setHint("待完善");
			}
			// 赠送项
			setPlainText(giftView, feedbackDetail.gift);
			// 其补充说明
			setPlainText(appendView, feedbackDetail.otherPresentInfo);
		}
	}

	/** 设置纯文本属性 */
	private static void setPlainText(TextView target, String desc) {
		if (TextUtils.isEmpty(desc)) {
			target.setText("");
			target.setHint("待完善");
		} else {
			target.setText(desc);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) { // 响应每个Activity的请求
		// 101 matches the request code that onClick passes when it opens OrderImproveActivity.
		case 101:
			if (resultCode == RESULT_OK) {
				// The returned detail replaces the current one completely before bindDetail runs
				// again.
				feedbackDetail = (FeedbackDetail) data.getSerializableExtra("feedbackDetail");
				bindDetail();// 填充最终数据
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.order_confirm_bt_perfect:// 完善订单
			Intent intent = new Intent(this, OrderImproveActivity.class);
			if (isAll) {// 如果是填写好的完全数据
				// When all data is already complete, "perfect" only closes this screen and opens
				// no editor.
				finish();
			} else {
				intent.putExtra("isAll", false);
				intent.putExtra("orderDetail", orderDetail);
				// The current feedbackDetail is passed on so that the editor starts from the
				// values entered so far.
				intent.putExtra("feedbackDetail", feedbackDetail);
				startActivityForResult(intent, 101);
			}
			break;
		case R.id.order_confirm_bt_ok:
			if (isAll) {// 如果是填写好的完全数据，更改feedbackDetail中的标示是否完整数据
				// stateId "1" or "0" is sent with the save request and follows isAll.
				feedbackDetail.stateId = "1";
			} else {
				feedbackDetail.stateId = "0";
			}
			// The save carries the manager, dealer and order ids, the feedback with its stateId,
			// and app.agencyNames.
			RequestManager.getInstance().execute(
					new SaveQuoteRequest(app.manId, app.dealerId, orderDetail.orderId, feedbackDetail, app.agencyNames),
					new OrderConfirmSuccessCallback(this));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_confirm);
		// 接收上一个页面传递的参数
		isAll = getIntent().getBooleanExtra("isAll", false);
		orderDetail = (OrderDetail) getSerializableIntentExtra("orderDetail");
		feedbackDetail = (FeedbackDetail) getSerializableIntentExtra("feedbackDetail");
		// 抬头标题栏
		titleBar = (TitleBarView) findViewById(R.id.order_confrim_tbv);
		titleBar.setLeftButton("返回", new OrderConfirmCloseListener(this));
		titleBar.setCenterView("订单确认", null, null);
		// 详细信息栏目
		perfectButton = (Button) findViewById(R.id.order_confirm_bt_perfect);
		okButton = (Button) findViewById(R.id.order_confirm_bt_ok);
		perfectButton.setOnClickListener(this);
		okButton.setOnClickListener(this);

		description = (TextView) findViewById(R.id.description);
		netFriendPrice = (TextView) findViewById(R.id.price_from_net_friend);
		guidePrice = (TextView) findViewById(R.id.guide_price);

		onlyCarPrice = (TextView) findViewById(R.id.only_car_price);
		invoicePrice = (TextView) findViewById(R.id.invoice_price);
		buyDuty = (TextView) findViewById(R.id.buy_duty);
		valuableTime = (TextView) findViewById(R.id.valuable_time);
		carExists = (TextView) findViewById(R.id.car_isexist);

		boardView = (TextView) findViewById(R.id.order_confirm_board);
		carView = (TextView) findViewById(R.id.order_confirm_car);
		trafficView = (TextView) findViewById(R.id.order_confirm_traffic);
		businessView = (TextView) findViewById(R.id.order_confirm_business);
		licenseIssue = (TextView) findViewById(R.id.order_confirm_issure);

		oilCard = (TextView) findViewById(R.id.oil_card);
		maintainHour = (TextView) findViewById(R.id.maintain_hour);
		maintainTimes = (TextView) findViewById(R.id.maintain_time);
		giftView = (TextView) findViewById(R.id.order_form_gift);
		appendView = (TextView) findViewById(R.id.order_form_append);

		// 设置值
		String desc = "";
		// Same description rule as the feedback screen: the brand is left out when seriesName
		// already contains it.
		desc = orderDetail.seriesName.contains(orderDetail.brandName) ? (orderDetail.seriesName + " " + orderDetail.styleName) : (orderDetail.brandName + " "
				+ orderDetail.seriesName + " " + orderDetail.styleName);

		description.setText(desc);
		// An empty net-friend price shows the same hint as the other fields.
		setTenThousandText(netFriendPrice, orderDetail.netFriendPrice);
		if (!TextUtils.isEmpty(orderDetail.guidePrice)) {
			guidePrice.setText(orderDetail.guidePrice + "万");
		} else {
			guidePrice.setText("");
			guidePrice.setHint("待完善");
		}
		// The first bind uses the detail from the intent. bindDetail runs again after a result
		// from OrderImproveActivity.
		bindDetail();
	}
}
