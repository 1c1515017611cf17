/*
 * Handles a successful client-detail response for the contact list. It casts the response to
 * ClientDetailParser, overwrites the detail's clientId with the value given at construction, and
 * posts message 1. ContactActivityHandler then opens ContactDetailActivity with that detail for
 * result 101.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.os.Message;

import com.sohu.auto.buyautoforagencyer.api.client.ClientDetailParser;
import com.sohu.auto.buyautoforagencyer.model.ClientInfo2;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

final class ContactDetailLoadCallback implements ResponseCallback {
	
	final ContactActivity contactActivity;
	private final String clientPhone;

	ContactDetailLoadCallback(ContactActivity activity, String phoneNo) {
		contactActivity = activity;
		clientPhone = phoneNo;
	}

	@Override
	public final void onResponse(Response response) {
		ClientDetailParser clientDetailParser = (ClientDetailParser) response;
		ClientInfo2 clientInfo = clientDetailParser.detail;
		// Set before posting, so the detail screen carries this id; ContactDetailCallClickListener
		// later keys its call-record request on client.clientId.
		clientInfo.clientId = clientPhone;
		Message msg = contactActivity.handler.obtainMessage(1, clientInfo);
		contactActivity.handler.sendMessage(msg);
	}
}
