/*
 * Stores a successful first-page list response in activity.users and then sends an empty what 0.
 * The field is written before the message is sent because the handler reads users, not msg.obj.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.os.Message;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.api.CustomerListResponse;

final class EnquireClewListCallback implements ResponseCallback {
	final EnquireClewActivity activity;

	EnquireClewListCallback(EnquireClewActivity aActivity) { activity = aActivity; }
	
	@Override
	public void onResponse(Response data) {
		final CustomerListResponse response = (CustomerListResponse) data;
		activity.users = response.customerPage;
		final Message msg = activity.handler.obtainMessage(0);
		activity.handler.sendMessage(msg);
	}

}
