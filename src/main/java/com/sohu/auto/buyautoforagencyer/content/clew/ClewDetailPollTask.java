/*
 * Timer task that posts the activity's statusMessage to its handler as message 4, moving the work
 * off the timer thread.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import java.util.TimerTask;

final class ClewDetailPollTask extends TimerTask {
	final ClewDetailActivity activity;

	ClewDetailPollTask(final ClewDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.handler
				.sendMessage(this.activity.handler.obtainMessage(4,
						this.activity.statusMessage));
	}
}
