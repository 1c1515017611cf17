/*
 * After a Timer delay, asks the input method service to show the soft keyboard for the given
 * EditText. The call is made from the Timer's thread, not the UI thread.
 */
package com.sohu.auto.buyautoforagencyer.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {
  private final EditText editText;

  ShowKeyboardTask(EditText et) {
    editText = et;
  }

  @Override
  public final void run() {
    //显示键盘
    InputMethodManager im = (InputMethodManager) editText.getContext().
        getSystemService(Context.INPUT_METHOD_SERVICE);
    im.showSoftInput(editText, 0);
  }
}
