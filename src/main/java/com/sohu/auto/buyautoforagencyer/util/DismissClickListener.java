package com.sohu.auto.buyautoforagencyer.util;

import android.app.Dialog;
import android.view.View;

/**
 * 执行点击回调后关闭对话框.
 */
final class DismissClickListener implements View.OnClickListener {
  private final View.OnClickListener listener;
  private final Dialog dialog;
  
  DismissClickListener(View.OnClickListener onListener, Dialog d) {
    listener = onListener;
    dialog = d;
  }

  @Override
  public final void onClick(View v) {
    // The callback runs before dismiss, so it still sees the dialog open; a null listener only
    // dismisses.
    if (listener != null) {
      listener.onClick(v);
    }
    dialog.dismiss();
  }
}
