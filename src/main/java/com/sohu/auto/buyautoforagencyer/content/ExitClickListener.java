/*
 * Exit action for the back-key confirmation dialog; a click exits the whole app.
 */
package com.sohu.auto.buyautoforagencyer.content;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
	final MainActivity activity;

	ExitClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.exitApp();
	}
}
