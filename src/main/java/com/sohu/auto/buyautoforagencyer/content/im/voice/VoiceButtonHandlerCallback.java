/*
 * Carries out VoiceButton's requests on its handler thread: 0 resets, 1 shows the remaining
 * seconds, 2 ends recording at the limit.
 */
package com.sohu.auto.buyautoforagencyer.content.im.voice;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class VoiceButtonHandlerCallback implements Handler.Callback {
	final VoiceButton button;
	VoiceButtonHandlerCallback(VoiceButton button) {
		this.button = button;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch(msg.what){
		case 0:
			button.reset();
			break;
		case 1:
			button.tipImage.setVisibility(View.INVISIBLE);
			button.volumeMeter.setVisibility(View.INVISIBLE);
			button.timeText.setVisibility(View.VISIBLE);
			button.tipsText.setText("每次限时60秒");
			// CountdownThread sends this for elapsed 51 to 60; elapsed 55 shows 5.
			button.timeText.setText(String.valueOf(60 - button.elapsedSeconds));
			break;
		case 2:
			button.tipsText.setText("录音完毕，松开发送");
			button.recorder.stopRecording();
			break;
		}
		return false;
	}
}
