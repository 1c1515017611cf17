/*
 * Retry click on the contact list: calls loadContacts again, the same call the refresh button
 * makes.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.view.View;

final class ContactActivityRetryClickListener implements View.OnClickListener {
	final ContactActivity contactActivity;

	ContactActivityRetryClickListener(ContactActivity activity) {
		contactActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		contactActivity.loadContacts();
	}
}
