/*
 * Receives the order list reply for MessageActivity and tells its handler whether anything came
 * back. It sends what 2 when the list is null or empty, and otherwise what 1 with the total count
 * as obj.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import com.sohu.auto.buyautoforagencyer.agency.api.OrderListResponse2;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

import java.util.ArrayList;

final class MessageListResultCallback implements ResponseCallback {

	final MessageActivity activity;

	MessageListResultCallback(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Response response) {
		OrderListResponse2 resp = (OrderListResponse2) response;
		ArrayList list = resp.orders;
		if (list == null || list.size() == 0) {
			activity.handler.sendEmptyMessage(2);
		} else {
			int total = resp.total;// 记录总数
			// total is boxed into an Integer as the message obj, so the handler must unbox it.
			activity.handler.sendMessage(activity.handler.obtainMessage(1, total));
		}
	}

}
