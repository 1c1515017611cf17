/*
 * On any reply to the message request, writes messType 1 and commits it synchronously, so later
 * DelayedStartTask runs send status 1 instead of the default 0.
 */
package com.sohu.auto.buyautoforagencyer.content;

import android.content.SharedPreferences;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;

final class MessTypeCallback implements ResponseCallback {
	final MainActivity activity;

	MessTypeCallback(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onResponse(Response response) {
		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putInt("messType", 1);
		editor.commit();
	}
}
