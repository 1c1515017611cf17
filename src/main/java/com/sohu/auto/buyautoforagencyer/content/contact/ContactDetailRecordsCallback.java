/*
 * Success callback for the call-record request. It casts the response to ResultListResponse and
 * posts its results list as message 0. ContactDetailHandlerCallback then stores that list on
 * client and rebuilds the record rows on its own thread.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.os.Message;

import java.util.ArrayList;

import com.sohu.auto.buyautoforagencyer.lead.request.ResultListResponse;
import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

final class ContactDetailRecordsCallback implements ResponseCallback {
	final ContactDetailActivity contactDetailActivity;

	ContactDetailRecordsCallback(ContactDetailActivity activity) {
		contactDetailActivity = activity;
	}

	@Override
	public final void onResponse(Response response) {
		ResultListResponse resultListResponse = (ResultListResponse) response;
		ArrayList callRecords = resultListResponse.results;
		Message msg = contactDetailActivity.handler.obtainMessage(0, callRecords);
		contactDetailActivity.handler.sendMessage(msg);
	}
}
