/*
 * Shows the orders a client placed for one car style and lets the user delete that style. onCreate
 * reads the order list, client id and car style id from the intent, then inflates one form per
 * order into order_forms, turning numeric codes into labels. Deleting goes through the prompt
 * dialog, DeleteConfirmListener, deleteOrder and the network request, then
 * ClientOrderResultCallback, and ends in ClientOrderHandler, which returns RESULT_OK and closes
 * the screen.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.model.ClientOrder;
import com.sohu.auto.buyautoforagencyer.client.ClientCarStyleRequest;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;
import com.sohu.auto.core.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ClientOrderActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Receives message 0 once the delete request answers, and finishes this activity.
	 */
	Handler handler = new ClientOrderHandler(this);
	private TitleBarView titleBar;

	/**
	 * Filled from the intent extra "clientOrders" in onCreate; each entry becomes one inflated
	 * order form.
	 */
	public ArrayList<ClientOrder> clientOrders;

	private Button deleteButton;
	private LinearLayout orderFormsLayout;
	
	private String clientId;
	private String carStyleId;
	
	// 删除车款
	protected final void deleteOrder() {
		// The style to remove is identified by app.manId plus the client and car style ids from
		// the intent. Any response, not only a success, ends the screen through the callback.
		ClientCarStyleRequest deleteRequest = new ClientCarStyleRequest(app.manId, clientId,carStyleId);
		RequestManager.getInstance().execute(deleteRequest, new ClientOrderResultCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 删除车款
		case R.id.client_order_delete_bt:
			// 提示用户是否确定删除车款订单
			DialogUtils.showPromptDialog(context, "确定删除该车款订单信息吗？", "取消", "确定", null,
					new DeleteConfirmListener(this));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_client_intention_car_order_form);
		@SuppressWarnings("unchecked")
		ArrayList<ClientOrder> temp = (ArrayList<ClientOrder>)getIntent().getSerializableExtra("clientOrders");
		// A missing extra leaves this null, and the loop below calls size() on it directly, so
		// callers have to pass the list.
		clientOrders = temp;
		// 客户Id
		clientId = getIntent().getStringExtra("clientId");
		// 车款Id
		carStyleId = getIntent().getStringExtra("carStyleId");
		
		// 订车单
		titleBar = (TitleBarView) findViewById(R.id.titleBarView);
		titleBar.setCenterView("意向车款订单", null, null);
		titleBar.setLeftButton("返回", new ClientOrderBackListener(this));
		
		deleteButton = (Button) findViewById(R.id.client_order_delete_bt);
		deleteButton.setOnClickListener(this);
		
		orderFormsLayout = (LinearLayout) findViewById(R.id.order_forms);

		// Forms are appended in list order; an empty list leaves the container with no forms.
		for (int i = 0; i < clientOrders.size(); i++) {
			ClientOrder order = clientOrders.get(i);

			LinearLayout layout = orderFormsLayout;
			LayoutInflater inflater = LayoutInflater.from(context);
			View orderForm = inflater.inflate(R.layout.adapter_client_intention_car_order_form_item, null);

			TextView idText = (TextView) orderForm.findViewById(R.id.order_form_id);
			TextView descriptionText = (TextView) orderForm.findViewById(R.id.description);
			TextView priceFromNetFriendText = (TextView) orderForm.findViewById(R.id.price_from_net_friend);
			TextView surfaceColorText = (TextView) orderForm.findViewById(R.id.surface_color);
			TextView interiorColorText = (TextView) orderForm.findViewById(R.id.auto_interior_color);
			TextView cardCityText = (TextView) orderForm.findViewById(R.id.card_city);
			TextView carBuyingText = (TextView) orderForm.findViewById(R.id.car_buying_type);
			TextView pickCarTimeText = (TextView) orderForm.findViewById(R.id.pick_car_time);
			TextView isTestDriveText = (TextView) orderForm.findViewById(R.id.is_test_drive);
			TextView isLoanText = (TextView) orderForm.findViewById(R.id.is_loan);
			TextView addressText = (TextView) orderForm.findViewById(R.id.address);
			TextView remarksText = (TextView) orderForm.findViewById(R.id.remarks);
			View divider = orderForm.findViewById(R.id.price_from_net_friend_layout);
			
			idText.setText(order.orderId);
			// Brand, series and style are joined with single spaces, for example "B S T".
			String version = order.brandName + " " + order.seriesName + " " + order.styleName;
			descriptionText.setText(version);
			priceFromNetFriendText.setText(order.netFriendPrice);
			surfaceColorText.setText(order.surfaceColor);
			interiorColorText.setText(order.interiorColor);
			cardCityText.setText(order.cardCity);
			String car_buying = "";
			String carBuying = order.buyingType;
			// buyingType must be a numeric string, because parseInt throws otherwise. 0 shows new
			// car, 1 shows trade-in, and any other number leaves the label empty.
			switch(Integer.parseInt(carBuying)){
			
			case 0:
				car_buying="新车";
				break;
			case 1:
				car_buying="置换";
				break;
			}
			carBuyingText.setText(car_buying);
			String pick_car_time="";
			String pickCarTime = order.pickCarTime;
			// Codes 0 to 5 map to unselected, this week, within two weeks, within the month,
			// within three months and when the price is right; other numbers give an empty label.
			switch(Integer.parseInt(pickCarTime)){
			
			case 0:
				pick_car_time="未选";
				break;
			case 1:
				pick_car_time="本周";
				break;
			case 2:
				pick_car_time="两周内";
				break;	
			case 3:
				pick_car_time="本月内";
				break;	
			case 4:
				pick_car_time="三个月内";
				break;	
			case 5:	
				pick_car_time="价格合适时";
				break;
			}
			pickCarTimeText.setText(pick_car_time);
			String is_test_drive ="";
			String isTestDrive = order.testDrive;
			// testDrive and loan share one scheme: 0 is unselected, 1 is yes, 2 is no, and
			// anything else gives an empty label.
			switch(Integer.parseInt(isTestDrive)){
			case 0:
				is_test_drive ="未选";
				break;
			case 1:
				is_test_drive ="是";
				break;
			case 2:
				is_test_drive ="否";
				break;
			}
			isTestDriveText.setText(is_test_drive);
			String is_loan="";
			String isLoan = order.loan;
			switch(Integer.parseInt(isLoan)){
			case 0:
				is_loan="未选";
				break;
			case 1:
				is_loan="是";
				break;
			case 2:
				is_loan="否";
				break;
			}
			isLoanText.setText(is_loan);
			addressText.setText(order.address);
			remarksText.setText(order.remarks);
			// The net-friend price row is hidden for order types "1004" and "1005" and shown for
			// every other value, including null.
			if (!"1004".equals(order.orderType) && !"1005".equals(order.orderType)) {
				divider.setVisibility(View.VISIBLE);
			} else {
				divider.setVisibility(View.GONE);
			}
			layout.addView(orderForm);
		}
	}

	@Override
	protected void onPause() {
		// Reports page pause and resume to Umeng analytics.
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
}
