/*
 * Error listener for MessageActivity's requests. It turns a non-null error into a handler message:
 * what 2 for code 100005, and otherwise what 3 carrying the error text.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.os.Message;

import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;
import com.sohu.auto.core.network.ErrorResponse;

final class MessageErrorCallback implements ErrorListener {

	final MessageActivity activity;

	MessageErrorCallback(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(ErrorResponse errorResponse, RequestInfo requestInfo) {
		// A null error response is ignored, so the handler gets no message at all.
		if (errorResponse != null) {
			if (errorResponse.getCode() == 100005) {
				activity.handler.sendEmptyMessage(2);
			} else {
				String msg = errorResponse.getMessage();
				Message message = activity.handler.obtainMessage(3, msg);
				activity.handler.sendMessage(message);
			}
		}
	}

}
