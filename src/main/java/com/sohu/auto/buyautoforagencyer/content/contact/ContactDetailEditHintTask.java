/*
 * Timer task that posts empty message 3, which focuses the name field and opens the keyboard on
 * the handler's thread instead of the Timer thread.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import java.util.TimerTask;

final class ContactDetailEditHintTask extends TimerTask {
	final ContactDetailEditActivity contactDetailEditActivity;

	ContactDetailEditHintTask(ContactDetailEditActivity activity) {
		contactDetailEditActivity = activity;
	}

	@Override
	public final void run() {
		contactDetailEditActivity.handler.sendEmptyMessage(3);
	}
}
