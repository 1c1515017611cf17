/*
 * Timer task that asks the input method manager to show the soft keyboard for the given text
 * field, so the caller can open the keyboard after a delay.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

/**
 * 延迟弹出软键盘任务
 *
 */
final class ShowKeyboardTask extends TimerTask {
  
  /**所属Activity*/
  final OrderImproveActivity activity;
  
  /**操作的文本框*/
  private final EditText text;
  
  ShowKeyboardTask(OrderImproveActivity activity, EditText text) {
    this.activity = activity;
    this.text = text;
  }
  
  @Override
  public void run() {
    InputMethodManager manager = (InputMethodManager) text.getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    // The manager is taken from the field's own context, and flags 0 is a plain show request with
    // no extra options.
    manager.showSoftInput(text, 0);
  }
  
}
