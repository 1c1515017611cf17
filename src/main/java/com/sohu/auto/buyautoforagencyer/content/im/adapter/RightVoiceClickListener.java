/*
 * Handles a tap on a sent voice message, which plays without any download. It stops the previous
 * bubble's animation and records this bubble as playing on side 0, so the right-hand gray
 * animation is restored later. It then starts the animation and passes soundUrl straight to
 * playAudio.
 */
package com.sohu.auto.buyautoforagencyer.content.im.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.sohu.auto.buyautoforagencyer.model.CarLeadItem;

final class RightVoiceClickListener implements View.OnClickListener {
	final SendAcceptAdapter adapter;
	private final ImageView playImage;
	private final CarLeadItem message;

	RightVoiceClickListener(SendAcceptAdapter adapter,
			ImageView playImage, CarLeadItem message) {
		this.adapter = adapter;
		this.playImage = playImage;
		this.message = message;
	}

	@Override
	public final void onClick(View view) {
		if (adapter.playingImage != null){
			adapter.stopPlayingAnimation();// 停止播放
		}
		adapter.playingImage = playImage;
		adapter.playingSide = 0;
		AnimationDrawable animationDrawable = (AnimationDrawable) playImage
				.getBackground();
		playImage.setImageDrawable(null);
		animationDrawable.start();
		String mUrl = message.soundUrl;// 本地录音
		adapter.listener.playAudio(mUrl);
	}
}
