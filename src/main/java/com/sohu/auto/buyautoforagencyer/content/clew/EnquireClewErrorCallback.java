/*
 * Turns a failed enquiry request into a handler message. Error code 100005 is sent as an empty
 * what 5, and any other code as what 4 carrying the error's message string. A null error sends
 * nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.os.Message;

import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;

final class EnquireClewErrorCallback implements ErrorListener {
	final EnquireClewActivity activity;

	EnquireClewErrorCallback(EnquireClewActivity aActivity) { activity = aActivity; }
	
	@Override
	public void onError(ErrorResponse error, RequestInfo info) {
		if (error != null) {
			final int errorCode = error.getCode();
			if (errorCode == 100005) {
				activity.handler.sendEmptyMessage(5);
			} else {
				final Message msg = activity.handler.obtainMessage(4, error.getMessage());
        		activity.handler.sendMessage(msg);
			}
		}
	}

}
