/*
 * Back button of the edit screen. When hasChanges reports no edits it finishes at once. Otherwise
 * it shows the discard dialog, so typed changes are not dropped without a prompt.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.view.View;

final class ContactDetailEditBackClickListener implements View.OnClickListener {
	final ContactDetailEditActivity contactDetailEditActivity;

	ContactDetailEditBackClickListener(ContactDetailEditActivity activity) {
		contactDetailEditActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (contactDetailEditActivity.hasChanges()) {
			//			提示有改动，返回后不会被更新
			contactDetailEditActivity.showDiscardDialog();
		} else {
			contactDetailEditActivity.finish();
		}
	}
}
