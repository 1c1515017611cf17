/*
 * Passes a successful customer-detail response to the activity's handler as what 2, with
 * response.customerDetail in msg.obj, so the detail screen is opened on the handler's thread and
 * not inside the network callback.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.os.Message;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.api.CustomerDetailResponse;

final class EnquireClewDetailCallback implements ResponseCallback {
	final EnquireClewActivity activity;

	EnquireClewDetailCallback(EnquireClewActivity aActivity) { activity = aActivity; }
	
	@Override
	public void onResponse(Response data) {
		final CustomerDetailResponse response = (CustomerDetailResponse) data;
		final Message msg = activity.handler.obtainMessage(2, response.customerDetail);
		activity.handler.sendMessage(msg);
	}

}
