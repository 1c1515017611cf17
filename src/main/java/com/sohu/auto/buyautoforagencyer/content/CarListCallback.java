/*
 * Handles the client list reply. It stores the reply's groups on the activity, then posts message
 * 3 so the activity's handler turns them into saved client records.
 */
package com.sohu.auto.buyautoforagencyer.content;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.client.ClientListResponse;

final class CarListCallback implements ResponseCallback {
	final MainActivity activity;

	CarListCallback(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onResponse(Response response) {
		ClientListResponse response2 = (ClientListResponse) response;
		activity.dealerGroups = response2.groups;
		activity.handler.sendEmptyMessage(3);
	}
}
