/*
 * Opens the order list screen with the dealer order list returned by the request, passing its
 * items as the Order extra and its total as total.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Intent;

import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.agency.api.DealerOrderListResponse;

/**
 * 查看订单的回调
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:VerifyOrderCallback
 */
final class VerifyOrderCallback implements ResponseCallback {
	final VerifyActivity activity;
	VerifyOrderCallback(VerifyActivity activity) {
		this.activity = activity;
	}

	// 跳转的订单列表界面，并传递订单列表
	@Override
	public final void onResponse(Response response) {
		DealerOrderListResponse orderListResponse = (DealerOrderListResponse) response;
		Intent intent = new Intent();
		// items is not checked, so an empty or null list still opens the screen.
		intent.setClass(activity.context, IndentListActivity.class);
		intent.putExtra("Order", orderListResponse.items);
		intent.putExtra("total", orderListResponse.total);
		activity.startActivity(intent);
	}
}
