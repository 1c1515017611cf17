/*
 * Timer task that asks the system input method manager to show the soft keyboard for the given
 * EditText, with no flags. Its run method executes on the timer's thread, not the UI thread.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

final class ShowKeyboardTask2 extends TimerTask {
	private final EditText editText;
	final FeedbackActivity activity;

	ShowKeyboardTask2(FeedbackActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);
	}
}
