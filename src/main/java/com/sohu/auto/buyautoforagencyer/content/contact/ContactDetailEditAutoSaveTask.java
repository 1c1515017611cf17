/*
 * Timer task that posts empty message 4 to ContactDetailEditActivity's handler. The edit handler's
 * case 4 focuses the memo field and shows the keyboard there rather than on the Timer thread.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import java.util.TimerTask;

final class ContactDetailEditAutoSaveTask extends TimerTask {
	final ContactDetailEditActivity contactDetailEditActivity;

	ContactDetailEditAutoSaveTask(ContactDetailEditActivity activity) {
		contactDetailEditActivity = activity;
	}

	@Override
	public final void run() {
		contactDetailEditActivity.handler.sendEmptyMessage(4);
	}
}
