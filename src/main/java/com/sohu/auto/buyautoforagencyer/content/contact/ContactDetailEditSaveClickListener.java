/*
 * Save button: when isInputValid passes, posts message 2 so the handler builds and submits the
 * remark. Unlike the submit button it skips hasChanges, so unchanged input is still sent.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.view.View;

final class ContactDetailEditSaveClickListener implements View.OnClickListener {
	final ContactDetailEditActivity contactDetailEditActivity;

	ContactDetailEditSaveClickListener(ContactDetailEditActivity activity) {
		contactDetailEditActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (ContactDetailEditActivity.isInputValid(contactDetailEditActivity)) {
			//			提交
			contactDetailEditActivity.handler.sendEmptyMessage(2);
		}
	}
}
