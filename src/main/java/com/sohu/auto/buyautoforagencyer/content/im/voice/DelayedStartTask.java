package com.sohu.auto.buyautoforagencyer.content.im.voice;

import java.util.TimerTask;

/**
 * Posted to the button's handler, it sends message 0 so that reset runs on the handler's thread.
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
