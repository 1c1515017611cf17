package com.sohu.auto.buyautoforagencyer.content.im;

/**
 * Receives the state changes and errors of AudioPlayListener.
 */
public interface RecordActionCallback
{
  /**
   * 0 idle, 1 recording, 2 playing.
   */
  public void onRecorderStateChanged(int state);

  /**
   * 1 storage error, 2 and 3 internal errors.
   */
  public void showRecordError(int code);

  /**
   * Called when a playback ends.
   */
  public void refreshMessages();
}
