/*
 * Refresh button on the contact list: calls loadContacts directly, without the network check that
 * ContactPullRefreshListener makes first.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.view.View;

final class ContactActivityRefreshClickListener implements View.OnClickListener {
	final ContactActivity contactActivity;

	ContactActivityRefreshClickListener(ContactActivity activity) {
		contactActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		contactActivity.loadContacts();
	}
}
