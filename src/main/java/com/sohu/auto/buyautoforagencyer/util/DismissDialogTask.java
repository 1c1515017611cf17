/*
 * Runs on a Timer thread and sends the handler message code 100 carrying the dialog, leaving the
 * handler's thread to act on it.
 */
package com.sohu.auto.buyautoforagencyer.util;

import android.app.Dialog;
import android.os.Handler;

import java.util.TimerTask;

final class DismissDialogTask extends TimerTask {
  private final Handler handler;
  private final Dialog dialog;

  DismissDialogTask(Handler h, Dialog d) {
    handler = h;
    dialog = d;
  }

  @Override
  public final void run() {
    handler.sendMessage(handler.obtainMessage(100, dialog));
  }

}
