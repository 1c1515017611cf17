/*
 * Handles the end of a voice clip download started by LeftVoiceClickListener. It stores the
 * downloaded file's path on the adapter, then posts message 0 with the row position to the
 * adapter's handler, which plays the clip.
 */
package com.sohu.auto.buyautoforagencyer.content.im.adapter;

import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;

final class AudioDownloadCallback implements ResponseCallback {
	final SendAcceptAdapter adapter;
	private final String audioPath;
	private final int position;

	AudioDownloadCallback(SendAcceptAdapter adapter,
			String audioPath, int position) {
		this.adapter = adapter;
		this.audioPath = audioPath;
		this.position = position;
	}

	@Override
	public final void onResponse(Response response) {
		adapter.audioPath = audioPath;
		adapter.handler.sendMessage(adapter.handler.obtainMessage(
				0, position));
	}
}
