package com.sohu.auto.buyautoforagencyer.content.clew;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens another lead screen from a title-bar button: the lead tab opens the accurate and enquiry
 * lead tabs, and those open About.
 */
final class ClewScreenOpenListener implements View.OnClickListener {
	final Activity activity;
	final Class<? extends Activity> screen;

	ClewScreenOpenListener(Activity activity, Class<? extends Activity> screen) {
		this.activity = activity;
		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, screen));
	}
}
