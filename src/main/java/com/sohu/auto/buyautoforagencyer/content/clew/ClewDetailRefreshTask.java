/*
 * Runs on the timer thread and hands the activity's statusMessage to its handler as message 4.
 */
package com.sohu.auto.buyautoforagencyer.content.clew;

import java.util.TimerTask;

final class ClewDetailRefreshTask extends TimerTask {
	final ClewDetailActivity activity;

	ClewDetailRefreshTask(final ClewDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage(
				4, this.activity.statusMessage));
	}
}
