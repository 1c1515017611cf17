/*
 * Network success callback that posts message 2 to ContactDetailActivity's handler, with the text
 * given at construction as obj. ContactDetailHandlerCallback's case 2 parses that text with
 * Integer.parseInt and passes the result to updateClewState, so the text must be a number string.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

final class ContactActivityErrorCallback implements ResponseCallback {
	final ContactDetailActivity contactDetailActivity;
	private final String errorText;

	ContactActivityErrorCallback(ContactDetailActivity activity, String text) {
		contactDetailActivity = activity;
		errorText = text;
	}

	@Override
	public final void onResponse(Response response) {
		contactDetailActivity.handler.sendMessage(contactDetailActivity.handler.obtainMessage(2, errorText));
	}
}
