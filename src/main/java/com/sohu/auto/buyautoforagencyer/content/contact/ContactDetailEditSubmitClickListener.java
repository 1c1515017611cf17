/*
 * Submit button: after isInputValid passes, posts message 2 only when hasChanges reports edits.
 * With nothing changed it just finishes, which avoids a request. Invalid input leaves the screen
 * open.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.view.View;

final class ContactDetailEditSubmitClickListener implements View.OnClickListener {
	final ContactDetailEditActivity contactDetailEditActivity;

	ContactDetailEditSubmitClickListener(ContactDetailEditActivity activity) {
		contactDetailEditActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (ContactDetailEditActivity.isInputValid(contactDetailEditActivity)) {
			if (contactDetailEditActivity.hasChanges()) {
				//			提交
				contactDetailEditActivity.handler.sendEmptyMessage(2);
			} else {
				contactDetailEditActivity.finish();
			}
		}
	}
}
