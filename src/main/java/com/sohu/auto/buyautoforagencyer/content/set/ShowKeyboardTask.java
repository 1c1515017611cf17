/*
 * TimerTask that asks the input method manager to show the soft keyboard for the oldPassword field
 * when the timer fires. The flag 0 makes this a plain request. It runs on the Timer's own thread,
 * not the UI thread.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 打开软键盘任务
 *
 */
final class ShowKeyboardTask extends TimerTask
{
    /* synthetic */final ModifyPasswordActivity activity;

    ShowKeyboardTask(ModifyPasswordActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void run()
    {
        InputMethodManager inputManager = (InputMethodManager) activity.oldPassword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(activity.oldPassword, 0);
    }
}
