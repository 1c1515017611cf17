/*
 * Timer task that posts what 3 to the activity's handler, moving work off the Timer's thread to
 * the handler's thread.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import java.util.TimerTask;

final class DelayedLoadTask extends TimerTask {

	final OneToOneModelActivity activity;

	DelayedLoadTask(OneToOneModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.sendEmptyMessage(3);
	}

}
