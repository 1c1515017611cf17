/*
 * Success callback for the remark submit: posts empty message 1, so the edit handler copies
 * pendingUpdate into client and finishes with RESULT_OK. The response itself is not read.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

final class ContactDetailEditSuccessCallback implements ResponseCallback {
	final ContactDetailEditActivity contactDetailEditActivity;

	ContactDetailEditSuccessCallback(ContactDetailEditActivity activity) {
		contactDetailEditActivity = activity;
	}

	@Override
	public final void onResponse(Response response) {
		contactDetailEditActivity.handler.sendEmptyMessage(1);
	}
}
