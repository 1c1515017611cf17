/*
 * Timer task that posts what 2 to the activity's handler, moving work off the Timer's thread to
 * the handler's thread.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import java.util.TimerTask;

final class DelayedRefreshTask extends TimerTask {

	final OneToOneModelActivity activity;

	DelayedRefreshTask(OneToOneModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.sendEmptyMessage(2);
	}

}
