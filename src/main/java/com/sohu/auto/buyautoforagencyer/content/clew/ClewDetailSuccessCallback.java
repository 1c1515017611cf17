/*
 * Success callback that ignores the response and only sends empty message 3 to the lead-detail
 * activity's handler.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;

final class ClewDetailSuccessCallback implements ResponseCallback {
	final ClewDetailActivity activity;

	ClewDetailSuccessCallback(final ClewDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Response response) {
		this.activity.handler.sendEmptyMessage(3);
	}
}
