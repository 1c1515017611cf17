/*
 * Handles a tap on a received voice message. It stops any animation already running, starts this
 * bubble's animation, then plays the clip from a cached local file or downloads it first. It sets
 * the adapter's playingImage and playingSide so that stopPlayingAnimation can later restore the
 * left-hand gray drawable. A download ends through AudioDownloadCallback and
 * MessageHandlerCallback, which call playAudio.
 */
package com.sohu.auto.buyautoforagencyer.content.im.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.api.message.AudioDownloadRequest;
import com.sohu.auto.buyautoforagencyer.content.im.SendAcceptRecordActivity;
import com.sohu.auto.buyautoforagencyer.model.CarLeadItem;

import java.io.File;

final class LeftVoiceClickListener implements View.OnClickListener {
	final SendAcceptAdapter adapter;
	private final ImageView playImage;
	private final CarLeadItem message;
	private final int position;

	LeftVoiceClickListener(SendAcceptAdapter adapter,
			ImageView playImage, CarLeadItem message,
			int position) {
		this.adapter = adapter;
		this.playImage = playImage;
		this.message = message;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if (adapter.playingImage != null){
			adapter.stopPlayingAnimation();// 停止播放
		}
		adapter.playingSide = 1;// 左边
		adapter.playingImage = playImage;
		AnimationDrawable animationDrawable = (AnimationDrawable) playImage
				.getBackground();
		// Clearing the foreground image lets the background AnimationDrawable show through, and
		// the cast above requires the bubble's background to be an AnimationDrawable.
		playImage.setImageDrawable(null);
		animationDrawable.start();
		// download audio
		if (((SendAcceptRecordActivity) adapter.activity)
				.isStorageAvailable()) {
			// The cache file name is the last "/"-separated segment of soundUrl, so a URL ending
			// in "/clips/42.amr" maps to <storage>/autodealer/42.amr.
			String[] mUrl = message.soundUrl.split("/");
			String audioName = mUrl[mUrl.length - 1];
			File storageDir = Environment.getExternalStorageDirectory();
			if (!storageDir.canWrite())
				storageDir = new File("/sdcard/sdcard");
			try {
				String localPath = new StringBuilder(String.valueOf(storageDir.getAbsolutePath()))
						.append("/autodealer/").append(audioName).toString();
				if(new File(localPath).exists()){
					adapter.listener.playAudio(localPath);
				} else {
					File destDir = new File(
							new StringBuilder(String.valueOf(storageDir
									.getAbsolutePath())).append("/autodealer")
									.toString());
					if (!destDir.exists()) {
						// mkdir creates only this one directory level, so storageDir itself must
						// already exist for the download target to be usable.
						destDir.mkdir();
					}
					AudioDownloadRequest downloadRequest = new AudioDownloadRequest(
							message.soundUrl, localPath);
					RequestManager.getInstance().execute(downloadRequest,
							new AudioDownloadCallback(adapter, localPath, position));
				}
			} catch (Exception e) {
			}
		} else {
			adapter.stopPlayingAnimation();
		}
	}
}
