/*
 * Click listener that closes the OneToOneModelActivity it was built with by calling finish on any
 * click.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.view.View;

final class ActivityCloseListener implements View.OnClickListener {

	final OneToOneModelActivity activity;

	ActivityCloseListener(OneToOneModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
