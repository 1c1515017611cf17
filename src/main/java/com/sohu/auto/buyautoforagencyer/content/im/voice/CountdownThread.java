package com.sohu.auto.buyautoforagencyer.content.im.voice;

/**
 * Counts seconds while recording is true and posts UI updates through the handler instead of
 * touching views.
 */
final class CountdownThread extends Thread {
	final VoiceButton button;
	CountdownThread(VoiceButton button) {
		super();
		this.button = button;
	}

	@Override
	public final void run() {
		while (button.recording) {
			if (button.elapsedSeconds > 50 && button.elapsedSeconds <= 60) {
				button.handler.sendEmptyMessage(1);
			}
			// At 60 seconds the loop ends after one more sleep and increment.
			if(button.elapsedSeconds == 60){
				button.recording = false;
				button.handler.sendEmptyMessage(2);
			}
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			button.elapsedSeconds++;
		}
	}
}
