/*
 * Stores a successful next-page response in activity.users and then sends an empty what 1, which
 * appends users.items to the existing list. The field must be written before the message is sent.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.os.Message;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.api.CustomerListResponse;

final class EnquireClewMoreCallback implements ResponseCallback {
	final EnquireClewActivity activity;

	EnquireClewMoreCallback(EnquireClewActivity aActivity) { activity = aActivity; }
	
	@Override
	public void onResponse(Response data) {
		final CustomerListResponse response = (CustomerListResponse) data;
		activity.users = response.customerPage;
		final Message msg = activity.handler.obtainMessage(1);
		activity.handler.sendMessage(msg);
	}

}
