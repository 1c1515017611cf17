/*
 * Reports a failed request to OrderDoneDetailActivity through its handler: error code 100005 posts
 * empty message 4, and any other error posts message 5 carrying the error text as obj.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.os.Message;

import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;

final class OrderDoneDetailErrorCallback implements ErrorListener {
	final OrderDoneDetailActivity activity;

	OrderDoneDetailErrorCallback(OrderDoneDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(ErrorResponse errorResponse,
			RequestInfo requestInfo) {
		// A null error response posts nothing at all.
		if (errorResponse != null) {
			if (errorResponse.getCode() == 100005) {
				activity.handler.sendEmptyMessage(4);
			} else {
				Message msg = activity.handler.obtainMessage(5,
						errorResponse.getMessage());
				activity.handler.sendMessage(msg);
			}
		}
	}
}
