/*
 * Reports a failed lead-list request. Error code 100005 sends an empty what 1, which
 * NewClewHandler treats as an empty state and clears clewList. Any other code sends what 2 with
 * the error text, and a null error sends nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;

final class NewClewErrorCallback implements ErrorListener {
	final NewClewActivity activity;

	NewClewErrorCallback(NewClewActivity aActivity) { activity =aActivity; }

	@Override
	public void onError(ErrorResponse error, RequestInfo info) {
		if (error != null) {
			final int errorCode = error.getCode();
			if (errorCode == 100005) {
				activity.handler.sendEmptyMessage(1);
			} else {
				activity.handler.sendMessage(activity.handler.obtainMessage(2, error.getMessage()));
			}
		}
	}

}
