/*
 * Click listener that keeps a ContactActivity reference but has an empty onClick, so a click on
 * its view does nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.view.View;

final class ContactActivityEmptyClickListener implements View.OnClickListener {
	final ContactActivity contactActivity;

	ContactActivityEmptyClickListener(ContactActivity activity) {
		contactActivity = activity;
	}

	@Override
	public final void onClick(View v) {
	}
}
