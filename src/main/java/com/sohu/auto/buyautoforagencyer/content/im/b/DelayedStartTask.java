package com.sohu.auto.buyautoforagencyer.content.im.b;

import java.util.TimerTask;

/**
 * Runs on a Timer thread, so it only posts message 0 for reset to run on the handler's thread.
 */
final class DelayedStartTask extends TimerTask {
	final VoiceButton button;
	DelayedStartTask(VoiceButton button) {
		super();
		this.button = button;
	}

	@Override
	public final void run() {
		button.handler.sendEmptyMessage(0);
	}
}
