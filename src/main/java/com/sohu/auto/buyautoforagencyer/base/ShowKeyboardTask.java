/*
 * Timer task that asks the input method manager to show the soft keyboard for the given field. It
 * runs on the Timer's thread after LoginActivity's delay, and the activity reference is only held.
 */
package com.sohu.auto.buyautoforagencyer.base;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask
{
	final LoginActivity activity;

	private final EditText editText;

	ShowKeyboardTask(LoginActivity activity, EditText editText)
	{
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public final void run()
	{
		((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
	}
}
