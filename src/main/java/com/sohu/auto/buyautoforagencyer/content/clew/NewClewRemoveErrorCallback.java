/*
 * Reports a failed delete request. Error code 100005 sends an empty what 7, which only stops the
 * refresh button, and any other code sends what 6 with the error text to show. A null error sends
 * nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;

final class NewClewRemoveErrorCallback implements ErrorListener {
	final NewClewActivity activity;

	NewClewRemoveErrorCallback(NewClewActivity aActivity) { activity = aActivity; }

	@Override
	public void onError(ErrorResponse error, RequestInfo info) {
		if (error != null) {
			final int errorCode = error.getCode();
			if (errorCode != 100005) {
				activity.handler.sendMessage(activity.handler.obtainMessage(6, error.getMessage()));
			} else {
				activity.handler.sendEmptyMessage(7);
			}
		}
	}

}
