/*
 * After the server accepts a delete, posts message 5 with the row index, so ContactActivityHandler
 * removes that row and refreshes the adapter on the handler's thread.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

final class ContactDeleteSuccessCallback implements ResponseCallback {
	final ContactActivity contactActivity;
	
	/**
	 * Boxed to Integer for the message; the handler unboxes it so the removal goes by position.
	 */
	private final int index;

	ContactDeleteSuccessCallback(ContactActivity activity, int index) {
		contactActivity = activity;
		this.index = index;
	}

	@Override
	public final void onResponse(Response response) {
		contactActivity.handler.sendMessage(contactActivity.handler.obtainMessage(5, Integer.valueOf(index)));
	}
}
