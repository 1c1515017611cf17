/*
 * Cancel button of the edit screen: finishes straight away without checking hasChanges or calling
 * setResult, so no edited client is returned.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.view.View;

final class ContactDetailEditCancelClickListener implements View.OnClickListener {
	final ContactDetailEditActivity contactDetailEditActivity;

	ContactDetailEditCancelClickListener(ContactDetailEditActivity activity) {
		contactDetailEditActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		contactDetailEditActivity.finish();
	}
}
