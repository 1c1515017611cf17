/*
 * Error listener for a lead-detail request. Code 100005 is treated like a received result and
 * sends message 1 to the activity's handler. Any other code is only logged, and a null response is
 * ignored.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.util.Log;

import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;

final class ClewDetailErrorCallback implements ErrorListener {
	final ClewDetailActivity activity;

	ClewDetailErrorCallback(final ClewDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(ErrorResponse response, RequestInfo requestInfo) {
		if (response != null) {
			if (response.getCode() == 100005) {
				ClewDetailActivity.setResultReceived(this.activity);
				this.activity.handler.sendEmptyMessage(1);
			} else {
				Log.e("ClewDetailActivity", "ff-------" + response.getMessage());
			}
		}
	}
}
