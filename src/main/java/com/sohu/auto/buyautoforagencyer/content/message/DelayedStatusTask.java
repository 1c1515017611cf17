/*
 * Timer task that posts what 0 to the activity's handler, moving work off the Timer's thread to
 * the handler's thread.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import java.util.TimerTask;

final class DelayedStatusTask extends TimerTask {

	final OneToOneModelActivity activity;

	DelayedStatusTask(OneToOneModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.sendEmptyMessage(0);
	}

}
