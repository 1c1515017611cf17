/*
 * Timer task that asks the input method service, looked up through the field's own context, to
 * show the soft keyboard for the given EditText.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {

	final OneToOneModelActivity activity;

	private final EditText editText;

	ShowKeyboardTask(OneToOneModelActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public final void run() {
		InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags 0 makes a plain request, with neither SHOW_IMPLICIT nor SHOW_FORCED.
		inputManager.showSoftInput(editText, 0);
	}

}
