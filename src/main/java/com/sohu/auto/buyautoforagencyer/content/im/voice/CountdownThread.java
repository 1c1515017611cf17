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
		// A thread whose gesture has ended, or been followed by another, stops without counting.
		while (button.recording && button.countdown == this) {
			if (button.elapsedSeconds > 50 && button.elapsedSeconds <= 60) {
				button.handler.sendEmptyMessage(1);
			}
			// At 60 seconds the loop ends after one more sleep.
			if(button.elapsedSeconds == 60){
				button.recording = false;
				button.handler.sendEmptyMessage(2);
			}
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (button.recording && button.countdown == this) {
				button.elapsedSeconds++;
			}
		}
	}
}
