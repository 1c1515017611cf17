/*
 * Click handler that closes the about screen by finishing the AboutClewActivity it was given.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import android.view.View;

final class AboutClewCloseListener implements View.OnClickListener {
	final AboutClewActivity activity;

	AboutClewCloseListener(final AboutClewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
