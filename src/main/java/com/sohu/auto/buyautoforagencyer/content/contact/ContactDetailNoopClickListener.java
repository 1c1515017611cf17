/*
 * Click listener holding a ContactDetailActivity whose onClick has an empty body, so clicks on its
 * view do nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.view.View;

final class ContactDetailNoopClickListener implements View.OnClickListener {
	final ContactDetailActivity contactDetailActivity;

	ContactDetailNoopClickListener(ContactDetailActivity activity) {
		contactDetailActivity = activity;
	}

	@Override
	public final void onClick(View v) {
	}
}
