/*
 * Handles a failed load-more request in the same way as the first-page error path. Error code
 * 100005 sends an empty what 5, any other code sends what 4 with the error's message string, and a
 * null error sends nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.os.Message;

import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;

final class EnquireClewMoreErrorCallback implements ErrorListener {
	final EnquireClewActivity activity;

	EnquireClewMoreErrorCallback(EnquireClewActivity aActivity) { activity = aActivity; }
	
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
