/*
 * Handles the chat screen's Handler messages on the handler's thread. It either clears the unread
 * count in the database and on the in-memory conversation, or reloads the message list.
 */
package com.sohu.auto.buyautoforagencyer.content.im;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyautoforagencyer.db.CutPriceDbHelper;

/**
 * what 0 marks the conversation read, what 1 reloads its messages from the database.
 */
final class RecorderHandlerCallback
  implements Handler.Callback
{
  final SendAcceptRecordActivity activity;

  RecorderHandlerCallback(SendAcceptRecordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 0:
      CutPriceDbHelper.getInstance(this.activity.context).resetMessCount(this.activity.cutPriceObject);
      this.activity.cutPriceObject.messCount = 0;
      break;
    case 1:
      this.activity.reloadMessages();
      break;
    default:
      break;
    }
    // Returning false lets the Handler's own handleMessage run after this one.
    return false;
  }
}
