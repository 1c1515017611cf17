/*
 * Stores the fetched leads in activity.clewList, then sends what 0 if there is at least one or
 * what 1 if the list is empty. The list is written before the message is sent because the handler
 * reads clewList directly.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.buyautoforagencyer.lead.request.CustomerListResponse;

final class NewClewListCallback implements ResponseCallback {

	final NewClewActivity activity;

	NewClewListCallback(NewClewActivity aActivity) { activity = aActivity; }

	@Override
	public void onResponse(Response data) {
		final CustomerListResponse response = (CustomerListResponse) data;
		activity.clewList = response.customers;
		if (activity.clewList.size() > 0) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(1);
		}
	}

}
