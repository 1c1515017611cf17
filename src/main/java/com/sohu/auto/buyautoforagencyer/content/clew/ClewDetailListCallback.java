/*
 * Success callback for the lead-detail list. It marks the result as received on the activity, then
 * passes the results list to the activity's handler as message 0, to be handled on that handler's
 * thread.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import java.util.ArrayList;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.lead.request.ResultListResponse;

final class ClewDetailListCallback implements ResponseCallback {
	final ClewDetailActivity activity;

	ClewDetailListCallback(final ClewDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Response response) {
		// The cast assumes this callback is only used with requests whose reply is a
		// ResultListResponse.
		ResultListResponse rl = (ResultListResponse) response;
		ArrayList results = rl.results;
		ClewDetailActivity.setResultReceived(this.activity);
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage(
				0, results));
	}
}
