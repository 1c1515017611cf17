/*
 * Handles the client-list response: it stores the groups on the receiver, then posts message 1 so
 * that ReceiverHandler builds the car names and saves the clients on the handler's thread.
 */
package com.sohu.auto.buyautoforagencyer.service;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.client.ClientListResponse;

final class LeadListCallback implements ResponseCallback {
	final AlarmManagerBroadcastReceiver receiver;
	LeadListCallback(AlarmManagerBroadcastReceiver receiver) {
		super();
		this.receiver = receiver;
	}

	@Override
	public final void onResponse(Response response) {
		ClientListResponse clientListResponse = (ClientListResponse) response;
		// 客户信息
		receiver.groups = clientListResponse.groups;
		receiver.handler.sendEmptyMessage(1);
	}

}
