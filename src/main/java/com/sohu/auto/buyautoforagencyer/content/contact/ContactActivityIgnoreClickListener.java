/*
 * Click listener that holds a ContactActivity but has an empty onClick, so taps on its view have
 * no effect.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.view.View;

final class ContactActivityIgnoreClickListener implements View.OnClickListener {
	final ContactActivity contactActivity;

	ContactActivityIgnoreClickListener(ContactActivity activity) {
		contactActivity = activity;
	}

	@Override
	public final void onClick(View v) {
	}
}
