/*
 * Drives the first step of giving feedback on an order. It receives an OrderDetail through the
 * intent, then requests the car style info, the guide price and, when app.agencyNames is empty,
 * the agency list. The screen shows the order description and the net-friend price, takes a
 * bare-car price in units of 万, and lets the user pick a deadline from a date popup at the bottom.
 * validatePrice and validateTime check the input before submission. translateOptions and
 * parseDeadline turn raw feedbackDetail fields into display values and deadlineMillis. Helper
 * classes built with this activity reach its package fields and showDatePopup.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.agency.api.CarStyleGuidePriceRequest;
import com.sohu.auto.buyautoforagencyer.agency.api.CarStyleInfoRequest;
import com.sohu.auto.buyautoforagencyer.agency.AgencyListRequest;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.FeedbackDetail;
import com.sohu.auto.buyautoforagencyer.model.OrderDetail;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;
import com.sohu.auto.core.network.RequestManager;

import java.util.GregorianCalendar;
import java.util.Timer;

/**
 * 提交反馈状态
 * 
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

	/** 反馈信息 */
	FeedbackDetail feedbackDetail;

	/** 抬头标题栏 */
	private TitleBarView titleBar;

	/** 订单描述文案 */
	private TextView description;
	/** 网友价 */
	private TextView netFriendPrice;
	/** 指导价 */
	TextView guidePrice;

	/** 有效期至布局 */
	private LinearLayout endTimeLayout;
	/** 截单时间 */
	TextView timeText;
	/** 底层视图 */
	RelativeLayout rootLayout;
	/** 裸车价 */
	EditText priceInput;

	/** 订单数据 */
	OrderDetail orderDetail;

	/** 底部日期选择框 */
	PopupWindow datePopup;

	/** 参考价格，裸车价不得低于其六成 */
	String referencePrice;

	/** 截单时间毫秒值 */
	long deadlineMillis;

	/** 截止日期的年、月、日 */
	int year, month, day;

	Handler handler = new FeedbackHandler(this);

	/** 在底部弹出日期选择框 */
	static void showDatePopup(FeedbackActivity activity, View view) {
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The true argument makes the
		// popup focusable.
		activity.datePopup = new PopupWindow(view, -1, -2, true);
		activity.datePopup.setOnDismissListener(new FeedbackDismissListener(activity));
		activity.datePopup.setTouchable(true);
		activity.datePopup.setBackgroundDrawable(new ColorDrawable(0));
		activity.datePopup.setAnimationStyle(R.style.date_popup_anim);
		activity.datePopup.update();
		activity.datePopup.showAtLocation(activity.rootLayout, 83, 0, 0);
	}

	/** 将选项序号转换为选项名称 */
	protected final void translateOptions() {
		// gift holds comma-separated indexes into app.agencyNames. For example, "0,2"
		// becomes option 0 + "," + option 2, and the trailing comma is cut. An empty or
		// non-numeric entry throws NumberFormatException, leaving gift as built so far ("" for
		// empty input).
		try {
			String[] originOptions = feedbackDetail.gift.split(",");
			feedbackDetail.gift = "";
			for (String o : originOptions) {
				feedbackDetail.gift += app.agencyNames[Integer.parseInt(o)] + ",";
			}
			feedbackDetail.gift = feedbackDetail.gift.substring(0, feedbackDetail.gift.length() - 1);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/** 解析截止日期，得到其次日零点的毫秒值 */
	protected final void parseDeadline() {
		// validDate is "year-month-day" with a 1-based month, hence month - 1. day + 1 gives
		// midnight after the deadline, so the whole deadline day stays valid. The calendar is
		// lenient, so day 31 + 1 rolls into the next month.
		String[] dd = feedbackDetail.validDate.split("-");
		year = Integer.parseInt(dd[0]);
		month = Integer.parseInt(dd[1]);
		day = Integer.parseInt(dd[2]);
		deadlineMillis = new GregorianCalendar(year, month - 1, day + 1).getTimeInMillis();
	}

	/** 验证提交之前的时间 */
	protected final boolean validateTime() {
		boolean isOk = false;
		// An empty time shows a toast and returns before deadlineMillis is checked, since
		// deadlineMillis has no value until a date is parsed.
		if (TextUtils.isEmpty(timeText.getText())) {
			DialogUtils.showToast(this, "请选择时间");
			return false;
		}
		// deadlineMillis is midnight after the chosen day, so a deadline of today passes until
		// that midnight.
		if (System.currentTimeMillis() > deadlineMillis) {
			DialogUtils.showToast(context, "您选择的时间已过期，请重新选择");
		} else {
			isOk = true;
		}
		return isOk;
	}

	/** 验证提交之前的裸车价 */
	protected final boolean validatePrice() {
		boolean isOk = false;
		try {
			String price = priceInput.getText().toString();
			if (TextUtils.isEmpty(price)) {
				DialogUtils.showToast(this, "请填写裸车价");
			} else {
				// Strips the unit, so "12.5万" parses as 12.5. Prices are compared in 万.
				String r = price;
				if (price.contains("万")) {
					r = price.replaceAll("万", "");
				}
				float p = Float.parseFloat(r);

				// The lower bound applies only when referencePrice is known. A reference of 20
				// gives a minimum of 12, so 11.9 is refused. Any price above 999.99 is refused.
				// Input that is not numeric, or a referencePrice that is not numeric, goes to the
				// catch and shows the invalid-input toast.
				if (!TextUtils.isEmpty(referencePrice) && p < Float.parseFloat(referencePrice) * 0.6) {
					DialogUtils.showToast(this, "您输入的裸车价格过低");
				} else if (p > 999.99) {
					DialogUtils.showToast(this, "您输入的裸车价格过高");
				} else {
					isOk = true;
				}
			}
		} catch (NumberFormatException e) {
			DialogUtils.showToast(this, "您的输入不合法，请重新输入");
			e.printStackTrace();
		}
		return isOk;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.select_endtime:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden first. The next step is scheduled 500 ms later on a Timer
			// rather than run at once.
			imm.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
			new Timer().schedule(new FeedbackTimeoutTask(this), 500);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		// 接收上一个页面传递的数据
		orderDetail = (OrderDetail) getSerializableIntentExtra("orderDetail");
		// 请求车型信息和指导价
		RequestManager.getInstance().execute(new CarStyleInfoRequest(app.manId, orderDetail.carStyleId),
				new FeedbackDetailCallback(this), new FeedbackErrorCallback(this));
		// Only a success callback is given for the guide price request.
		RequestManager.getInstance().execute(new CarStyleGuidePriceRequest(app.manId, orderDetail.carStyleId),
				new FeedbackPriceCallback(this));
		// 选项数据为空时重新请求
		if (app.agencyNames == null || app.agencyNames.length == 0) {
			// agencyNames maps the option indexes in gift to names in translateOptions.
			RequestManager.getInstance().execute(new AgencyListRequest(app.manId), new StoreSelectCallback(this));
		}
		// 初始化抬头标题栏
		titleBar = (TitleBarView) findViewById(R.id.feedback_titleNavBarView);
		titleBar.setLeftButton("返回", new FeedbackFinishListener(this));
		titleBar.setCenterView("反馈订单", null, null);
		titleBar.setRightButton("下一步", R.drawable.btn10_bg_xml, new FeedbackSubmitListener(this));

		// 初始化成员变量
		rootLayout = (RelativeLayout) findViewById(R.id.feedback_rl);
		description = (TextView) findViewById(R.id.description);
		netFriendPrice = (TextView) findViewById(R.id.price_from_net_friend);
		guidePrice = (TextView) findViewById(R.id.guide_price);
		priceInput = (EditText) findViewById(R.id.feedback_price);

		endTimeLayout = (LinearLayout) findViewById(R.id.select_endtime);
		timeText = (TextView) findViewById(R.id.feedback_time);
		// 自动显示键盘
		new Timer().schedule(new ShowKeyboardTask2(this, priceInput), 998);

		// priceFilter is a field initializer. It is assigned when the activity is constructed, so
		// it is already set here. The length filter caps input at 8 characters.
		priceInput.setFilters(new InputFilter[] { priceFilter, new InputFilter.LengthFilter(8) });
		endTimeLayout.setOnClickListener(this);

		// 填充值
		String desc = "";
		// If seriesName already contains brandName, the brand is left out so it is not shown twice.
		desc = orderDetail.seriesName.contains(orderDetail.brandName) ? (orderDetail.seriesName + " " + orderDetail.styleName) : (orderDetail.brandName + " "
				+ orderDetail.seriesName + " " + orderDetail.styleName);
		description.setText(desc);
		// The net-friend price is shown, with 万 added, only when the order has one.
		if (!TextUtils.isEmpty(orderDetail.netFriendPrice)) {
			netFriendPrice.setText(orderDetail.netFriendPrice + "万");
		}
	}

	/** 裸车价输入过滤器 */
	InputFilter priceFilter = new NoSpaceInputFilter2(this);
}
