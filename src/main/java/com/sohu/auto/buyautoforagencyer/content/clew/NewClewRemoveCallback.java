/*
 * After a successful delete, sends what 3 with the row index boxed as an Integer, so
 * NewClewHandler removes that row from clewList by position.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;

final class NewClewRemoveCallback implements ResponseCallback {
	final NewClewActivity activity;
	private final int index;

	NewClewRemoveCallback(NewClewActivity aActivity, int aIndex) {
		activity = aActivity;
		index = aIndex;
	}

	@Override
	public void onResponse(Response data) {
		activity.handler.sendMessage(activity.handler.obtainMessage(3, Integer.valueOf(index)));
	}

}
