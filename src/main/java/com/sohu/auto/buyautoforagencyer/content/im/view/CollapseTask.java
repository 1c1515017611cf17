/*
 * A timer task that posts message 0 to the view's handler, so the collapse leaves the timer
 * thread.
 */
package com.sohu.auto.buyautoforagencyer.content.im.view;

import java.util.TimerTask;

final class CollapseTask extends TimerTask {
	final QuoteModelPublicView view;
	CollapseTask(QuoteModelPublicView view) {
		super();
		this.view = view;
	}

	@Override
	public void run() {
		view.handler.sendEmptyMessage(0);
	}
}
