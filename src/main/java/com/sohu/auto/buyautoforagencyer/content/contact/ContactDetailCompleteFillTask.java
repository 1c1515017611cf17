/*
 * Timer task that posts message 4 to ContactDetailActivity's handler, carrying the text "完成填写",
 * which that handler's case 4 shows as a message. Posting moves the UI work off the Timer thread.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import java.util.TimerTask;

final class ContactDetailCompleteFillTask extends TimerTask {
	final ContactDetailActivity contactDetailActivity;

	ContactDetailCompleteFillTask(ContactDetailActivity activity) {
		contactDetailActivity = activity;
	}

	@Override
	public final void run() {
		contactDetailActivity.handler.sendMessage(contactDetailActivity.handler.obtainMessage(4, "完成填写"));
	}
}
