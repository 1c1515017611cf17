/*
 * Handles the order-list reply for OrderDoneDetailActivity: when it holds exactly one order, that
 * order is stored in the activity's orderDetail before message 0 is posted, so the handler can
 * read the field.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.agency.api.OrderListResponse2;
import com.sohu.auto.buyautoforagencyer.model.OrderDetail;

import java.util.ArrayList;

final class OrderDoneDetailLoadCallback implements ResponseCallback {
	final OrderDoneDetailActivity activity;

	OrderDoneDetailLoadCallback(OrderDoneDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Response response) {
		final ArrayList orders = ((OrderListResponse2) response).orders;
		// Zero or several orders post nothing.
		if (orders.size() == 1) {
			activity.orderDetail = (OrderDetail) orders.get(0);
			activity.handler.sendEmptyMessage(0);
		}
	}
}
