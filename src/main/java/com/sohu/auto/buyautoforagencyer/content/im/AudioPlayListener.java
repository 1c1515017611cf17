package com.sohu.auto.buyautoforagencyer.content.im;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Records voice clips into <storage>/autodealer/ and plays clips back, one thing at a time.
 */
public class AudioPlayListener
  implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener
{
  private int state = 0;
  private RecordActionCallback listener;
  private MediaRecorder recorder;
  private MediaPlayer player;
  private File sampleFile;
  private int sampleLength;
  private long sampleStart;

  public final void setOnStateChangedListener(RecordActionCallback listener)
  {
    this.listener = listener;
  }

  public final void saveState(Bundle recorderState)
  {
    recorderState.putString("sample_path", getSamplePath());
    recorderState.putInt("sample_length", this.sampleLength);
  }

  public final void restoreState(Bundle recorderState)
  {
    String path = recorderState.getString("sample_path");
    if ((path == null) || (!new File(path).exists()))
      return;
    this.sampleFile = new File(path);
    this.sampleLength = recorderState.getInt("sample_length", 0);
  }

  public final int state()
  {
    return this.state;
  }

  /**
   * In whole seconds.
   */
  public final int sampleLength()
  {
    return this.sampleLength;
  }

  public final File sampleFile()
  {
    return this.sampleFile;
  }

  /**
   * Null when nothing was recorded.
   */
  public final String getSamplePath()
  {
    return this.sampleFile == null ? null : this.sampleFile.getAbsolutePath();
  }

  public final int getMaxAmplitude()
  {
    if (this.recorder == null)
      return 0;
    return this.recorder.getMaxAmplitude();
  }

  public final void startRecording(String extension, Context context)
  {
    stop();
    clearSample();
    try
    {
      File dir = new File(Environment.getExternalStorageDirectory(), "autodealer");
      dir.mkdirs();
      this.sampleFile = File.createTempFile("recording", extension, dir);
    }
    catch (IOException e)
    {
      setError(1);
      return;
    }
    this.recorder = new MediaRecorder();
    try
    {
      this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
      this.recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
      this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
      this.recorder.setOutputFile(this.sampleFile.getAbsolutePath());
      this.recorder.prepare();
      this.recorder.start();
    }
    catch (Exception e)
    {
      this.recorder.release();
      this.recorder = null;
      this.sampleFile = null;
      setError(2);
      return;
    }
    this.sampleStart = System.currentTimeMillis();
    setState(1);
  }

  /**
   * Does nothing when not recording, so it may be called twice.
   */
  public final void stopRecording()
  {
    if (this.recorder == null)
      return;
    try
    {
      this.recorder.stop();
    }
    catch (RuntimeException e)
    {
      // Stopping right after start throws; the clip is still kept.
    }
    this.recorder.release();
    this.recorder = null;
    this.sampleLength = (int)((System.currentTimeMillis() - this.sampleStart) / 1000L);
    setState(0);
  }

  /**
   * Forgets the last clip: a new recording starts without it, and one that was sent or discarded
   * is not sent by a later gesture.
   */
  public final void clearSample()
  {
    this.sampleFile = null;
    this.sampleLength = 0;
  }

  public final void playAudio(String localPath)
  {
    stopRecording();
    // A clip still playing is dropped without refreshMessages, which would stop the new bubble.
    if (this.player != null)
      this.player.release();
    this.player = new MediaPlayer();
    try
    {
      this.player.setDataSource(localPath);
      this.player.setOnCompletionListener(this);
      this.player.setOnErrorListener(this);
      this.player.prepare();
      this.player.start();
    }
    catch (Exception e)
    {
      this.player.release();
      this.player = null;
      setState(0);
      setError(2);
      if (this.listener != null)
        this.listener.refreshMessages();
      return;
    }
    setState(2);
  }

  final void stopPlayback()
  {
    if (this.player == null)
      return;
    this.player.stop();
    this.player.release();
    this.player = null;
    setState(0);
    if (this.listener != null)
      this.listener.refreshMessages();
  }

  final void stop()
  {
    stopRecording();
    stopPlayback();
  }

  @Override
  public void onCompletion(MediaPlayer mp)
  {
    stopPlayback();
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra)
  {
    stop();
    setError(2);
    return true;
  }

  private void setState(int state)
  {
    if (state == this.state)
      return;
    this.state = state;
    if (this.listener != null)
      this.listener.onRecorderStateChanged(state);
  }

  private void setError(int code)
  {
    if (this.listener != null)
      this.listener.showRecordError(code);
  }
}
