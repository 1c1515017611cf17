/*
 * Error listener for the detail screen's requests. Code 100005 posts message 1, which clears and
 * hides the call-record section. Any other code is only logged under the tag devlog, so the user
 * sees nothing. A null errorResponse is ignored.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.util.Log;

import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;
import com.sohu.auto.core.network.ErrorResponse;

final class ContactDetailErrorCallback implements ErrorListener {
	final ContactDetailActivity contactDetailActivity;

	ContactDetailErrorCallback(ContactDetailActivity activity) {
		contactDetailActivity = activity;
	}

	@Override
	public final void onError(ErrorResponse errorResponse, RequestInfo requestInfo) {
		if (errorResponse != null) {
			if (errorResponse.getCode() == 100005) {
				contactDetailActivity.handler.sendEmptyMessage(1);
			} else {
				Log.e("devlog", "ContactDetailActivity : " + errorResponse.getMessage());
			}
		}
	}
}
