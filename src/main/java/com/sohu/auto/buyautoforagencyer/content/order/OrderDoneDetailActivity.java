/*
 * Shows the details of a finished order and lets the user open OrderImproveActivity to edit it.
 * onCreate reads the OrderItem passed under "doneOrderDetail" and uses its order id for two
 * requests: an OrderQuery list request and an OrderDetailRequest. When the cached option names are
 * missing, it also starts an agency list request. All of these requests are started before the
 * views are looked up, and each callback receives this activity. The static helpers put a value
 * into a TextView, or show "-" or the "待完善" hint when the value is empty.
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

import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.agency.AgencyListRequest;
import com.sohu.auto.buyautoforagencyer.agency.api.OrderDetailRequest;
import com.sohu.auto.buyautoforagencyer.agency.api.OrderListRequest2;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.FeedbackDetail;
import com.sohu.auto.buyautoforagencyer.model.OrderDetail;
import com.sohu.auto.buyautoforagencyer.model.OrderItem;
import com.sohu.auto.buyautoforagencyer.model.OrderQuery;

import java.util.Timer;

public class OrderDoneDetailActivity extends BaseActivity implements View.OnClickListener {

	private OrderItem doneOrder;
	FeedbackDetail feedbackDetail;
	OrderDetail orderDetail;
	/**
	 * Taken from the "orderPosition" extra, or -1 when the intent has none.
	 */
	int orderPosition;

	/**
	 * Filled in onCreate with the manager id, state "1" and the order id, then sent as the
	 * OrderListRequest2 query.
	 */
	private OrderQuery request = new OrderQuery();

	private TitleBarView titleBar;
	private Button modifyButton;

	TextView orderFormId;
	TextView onlyCarPrice;
	TextView invoicePrice;
	TextView buyDuty;
	TextView valuableTime;
	TextView carExist;
	TextView orderConfirmBoard;
	TextView orderConfirmCar;
	TextView orderConfirmTraffic;
	TextView orderConfirmBusiness;
	TextView orderConfirmIssure;
	TextView oilCard;
	TextView maintainHour;
	TextView maintainTime;
	TextView orderFormGift;
	TextView orderFormAppend;
	TextView description;
	TextView priceFromNetFriend;
	TextView feedbackCount;
	TextView waitEndtime;
	TextView surfaceColor;
	TextView autoInteriorColor;
	TextView cardCity;
	TextView carBuyingType;
	TextView pickCarTime;
	TextView isTestDrive;
	TextView isLoan;
	TextView address;
	TextView remarks;
	TextView modifyTime;
	String[] carTypes = { "新车", "置换" };
	String[] timeOptions = { "未选择", "本周", "两周内", "本月内", "三个月内", "价格合适时" };
	String[] testDriveOptions = { "未选择", "已试驾", "未试驾" };
	String[] loanOptions = { "未选择", "贷款", "不贷款" };
	SharedPreferences preferences;

	// Shows the value, or "-" when it is empty.
	static void setTextOrDash(TextView view, String value) {
		if (TextUtils.isEmpty(value)) {
			view.setText("-");
		} else {
			view.setText(value);
		}
	}

	// Shows the value with the "万" unit, or a "to be completed" hint when empty.
	static void setTenThousandText(TextView view, String value) {
		if (TextUtils.isEmpty(value)) {
			view.setHint("待完善");
		} else {
			view.setText(value + "万");
		}
	}

	// True when the value is present and not a zero or "null" placeholder.
	static boolean isValidValue(String value) {
		// Compares exact strings only, so "0.00" or " " still counts as valid, while null, "",
		// "0", "0.0" and "null" do not.
		return value != null && value.length() != 0 && !value.equals("0")
				&& !value.equals("0.0") && !value.equals("null");
	}

	// Shows the value with the "元" unit, or a "to be completed" hint when empty.
	static void setYuanText(TextView view, String value) {
		if (TextUtils.isEmpty(value)) {
			view.setHint("待完善");
		} else {
			view.setText(value + "元");
		}
	}

	// Shows the value, or a "to be completed" hint when empty.
	static void setTextOrPendingHint(TextView view, String value) {
		if (TextUtils.isEmpty(value)) {
			view.setHint("待完善");
		} else {
			view.setText(value);
		}
	}

	// Replaces the comma-separated option indexes with their names.
	protected final void decodeOptionNames() {
		// Needs app.agencyNames to be loaded already; onCreate requests it when it is empty. Each
		// entry is parsed as an index into that array and the names are joined with commas. For
		// example, "0,2" becomes agencyNames[0] + "," + agencyNames[2].
		String[] items;
		try {
			items = feedbackDetail.gift.split(",");
			// gift is cleared before the loop, so if an entry fails to parse, the catch below
			// leaves only the names appended so far, still ending in a comma.
			feedbackDetail.gift = "";
			for (String string : items) {
				feedbackDetail.gift += app.agencyNames[Integer
						.parseInt(string)]
						+ ",";
			}
			// Drops the comma added after the last name.
			feedbackDetail.gift = feedbackDetail.gift.substring(0,
					feedbackDetail.gift.length() - 1);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.order_done_bt_modify:
			// An empty modifyCount places no limit, so the editor opens directly through the else
			// branch. Otherwise the count must parse to more than 0. For example, "2" opens the
			// editor, while "0" shows the limit message instead.
			if (!TextUtils.isEmpty(doneOrder.modifyCount)) {
				if (Integer.parseInt(doneOrder.modifyCount) > 0) {
					intent = new Intent(this, OrderImproveActivity.class);
					// Both branches start the same intent with "isAll" set to true and both detail
					// objects, which must already have arrived from the requests.
					intent.putExtra("isAll", true);
					intent.putExtra("orderDetail", orderDetail);
					intent.putExtra("feedbackDetail", feedbackDetail);
					startActivity(intent);
				} else {
					modifyTime.setText("该订单修改已超过三次");
					modifyTime.setVisibility(View.VISIBLE);
					// The timer is a daemon, so it does not keep the process alive. Its task runs
					// on the timer's own thread 3000 ms later, not on the UI thread.
					Timer timer = new Timer(true);
					timer.schedule(new DelayedMessageTask(this), 3000);
				}
			} else {
				intent = new Intent(this, OrderImproveActivity.class);
				intent.putExtra("isAll", true);
				intent.putExtra("orderDetail", orderDetail);
				intent.putExtra("feedbackDetail", feedbackDetail);
				startActivity(intent);
			}

			break;

		}

	}

	/**
	 * Created at field initialisation, before onCreate runs, and bound to this activity.
	 */
	Handler handler = new OrderDoneDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_done_detail);

		// The order must be present in the intent, because its orderId is read straight away with
		// no null check.
		doneOrder = (OrderItem) getSerializableIntentExtra("doneOrderDetail");
		orderPosition = getIntent().getIntExtra("orderPosition", -1);

		request.manId = app.manId;
		request.state = "1";
		request.orderId = doneOrder.orderId;

		RequestManager.getInstance().execute(new OrderListRequest2(request),
				new OrderDoneDetailLoadCallback(this),
				new OrderDoneDetailErrorCallback(this));
		RequestManager.getInstance().execute(
				new OrderDetailRequest(app.manId, doneOrder.orderId),
				new OrderDoneDetailCallback(this));

		// Load the option names once if they are not cached yet
		if (app.agencyNames == null
				|| app.agencyNames.length == 0) {
			RequestManager.getInstance().execute(
					new AgencyListRequest(app.manId),
					new OrderDoneStoreCallback(this));
		}

		titleBar = (TitleBarView) findViewById(R.id.done_detail_tbv);
		titleBar.setLeftButton("返回", new FinishClickListener(this));
		titleBar.setCenterView("订单详情", null, null);

		modifyButton = (Button) findViewById(R.id.order_done_bt_modify);
		modifyButton.setOnClickListener(this);

		description = (TextView) findViewById(R.id.description);
		priceFromNetFriend = (TextView) findViewById(R.id.price_from_net_friend);
		feedbackCount = (TextView) findViewById(R.id.feedback_count);
		waitEndtime = (TextView) findViewById(R.id.wait_endtime);
		surfaceColor = (TextView) findViewById(R.id.surface_color);
		autoInteriorColor = (TextView) findViewById(R.id.auto_interior_color);
		cardCity = (TextView) findViewById(R.id.card_city);
		carBuyingType = (TextView) findViewById(R.id.car_buying_type);
		pickCarTime = (TextView) findViewById(R.id.pick_car_time);
		isTestDrive = (TextView) findViewById(R.id.is_test_drive);
		isLoan = (TextView) findViewById(R.id.is_loan);
		address = (TextView) findViewById(R.id.address);
		remarks = (TextView) findViewById(R.id.remarks);
		orderFormId = (TextView) findViewById(R.id.order_form_id);
		onlyCarPrice = (TextView) findViewById(R.id.only_car_price);
		invoicePrice = (TextView) findViewById(R.id.invoice_price);
		buyDuty = (TextView) findViewById(R.id.buy_duty);
		valuableTime = (TextView) findViewById(R.id.valuable_time);
		carExist = (TextView) findViewById(R.id.car_isexist);
		orderConfirmBoard = (TextView) findViewById(R.id.order_confirm_board);
		orderConfirmCar = (TextView) findViewById(R.id.order_confirm_car);
		orderConfirmTraffic = (TextView) findViewById(R.id.order_confirm_traffic);
		orderConfirmBusiness = (TextView) findViewById(R.id.order_confirm_business);
		orderConfirmIssure = (TextView) findViewById(R.id.order_confirm_issure);
		oilCard = (TextView) findViewById(R.id.oil_card);
		maintainHour = (TextView) findViewById(R.id.maintain_hour);
		maintainTime = (TextView) findViewById(R.id.maintain_time);
		orderFormGift = (TextView) findViewById(R.id.order_form_gift);
		orderFormAppend = (TextView) findViewById(R.id.order_form_append);

		// modifyTime stays hidden until the modify button is pressed with no edits left; onClick
		// then shows the limit message in it.
		modifyTime = (TextView) findViewById(R.id.modify_time);

	}

}
