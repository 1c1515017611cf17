package com.sohu.auto.buyautoforagencyer.content.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stops recording and playback when the card is ejected and clears the storage error when it
 * is mounted again.
 */
final class MediaMountReceiver
  extends BroadcastReceiver
{
  final SendAcceptRecordActivity activity;

  MediaMountReceiver(SendAcceptRecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    if ("android.intent.action.MEDIA_EJECT".equals(intent.getAction()))
    {
      this.activity.recorder.stop();
    }
    else
    {
      this.activity.hasError = false;
      this.activity.errorMessage = null;
    }
    this.activity.invalidateMeter();
  }
}
