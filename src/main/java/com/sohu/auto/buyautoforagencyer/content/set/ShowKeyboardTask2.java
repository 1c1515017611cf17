/*
 * Timer task that asks the input method manager to show the soft keyboard for one EditText when
 * the task runs.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

final class ShowKeyboardTask2 extends TimerTask {

	final AddQuoteModelActivity activity;
	private final EditText editText;

	ShowKeyboardTask2(AddQuoteModelActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	public void run() {
		InputMethodManager imm = (InputMethodManager) editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 requests the keyboard without the implicit or forced flags.
		imm.showSoftInput(editText, 0);
	}

}
