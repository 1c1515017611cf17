/*
 * Refresh button on the detail screen: delegates straight to refreshClientDetail, with no network
 * check or click limit.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.view.View;

final class ContactDetailRefreshClickListener implements View.OnClickListener {
	final ContactDetailActivity contactDetailActivity;

	ContactDetailRefreshClickListener(ContactDetailActivity activity) {
		contactDetailActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		ContactDetailActivity.refreshClientDetail(contactDetailActivity);
	}
}
