/*
 * Error listener for the contact list load. Code 100005 posts message 3, which shows the empty
 * view with no text. Any other code posts 2 with the error text, so the handler shows it and then
 * the empty view. Both messages end the refresh state; a null error posts nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.os.Message;

import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;
import com.sohu.auto.core.network.ErrorResponse;

final class ContactListErrorCallback implements ErrorListener {
	final ContactActivity contactActivity;

	ContactListErrorCallback(ContactActivity activity) {
		contactActivity = activity;
	}

	@Override
	public final void onError(ErrorResponse errorResponse, RequestInfo requestInfo) {
		if (errorResponse != null) {
			if (errorResponse.getCode() == 100005) {
				contactActivity.handler.sendEmptyMessage(3);
			} else {
				Message message = contactActivity.handler.obtainMessage(2, errorResponse.getMessage());
				contactActivity.handler.sendMessage(message);
			}
		}
	}
}
