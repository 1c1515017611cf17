/*
 * Receives VoiceButton's recording start and the end of a kept hold.
 */
package com.sohu.auto.buyautoforagencyer.content.im.voice;

public interface RecordCallback {
	public void onRecordStart();
	public void onRecordCancel();
}
