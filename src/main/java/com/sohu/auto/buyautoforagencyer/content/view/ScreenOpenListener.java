/*
 * Starts a fixed activity class from the activity that owns the button, passing no extras. Each
 * button gets its own instance.
 */
package com.sohu.auto.buyautoforagencyer.content.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens another screen from a title-bar button: the contact list opens the clients, the lead tab
 * opens the accurate and enquiry lead tabs, and those open About.
 */
public final class ScreenOpenListener implements View.OnClickListener {
	final Activity activity;
	/**
	 * This must be a class the manifest declares, or startActivity throws.
	 */
	final Class<? extends Activity> screen;

	public ScreenOpenListener(Activity activity, Class<? extends Activity> screen) {
		this.activity = activity;
		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, screen));
	}
}
