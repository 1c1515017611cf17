/*
 * Runs on the Looper of the thread that built the adapter's Handler. On message 0 it plays
 * adapter.audioPath, which AudioDownloadCallback sets just before posting.
 */
package com.sohu.auto.buyautoforagencyer.content.im.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * 语音播放消息处理器
 */
final class MessageHandlerCallback implements Handler.Callback {
	final SendAcceptAdapter adapter;

	MessageHandlerCallback(SendAcceptAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean handleMessage(Message message) {
		switch(message.what) {
			case 0:// download finished
				adapter.listener.playAudio(adapter.audioPath);
				break;
		}
		return false;
	}
}
