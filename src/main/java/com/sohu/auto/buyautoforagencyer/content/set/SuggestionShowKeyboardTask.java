/*
 * Timer task that asks the input method manager to show the keyboard for the feedback text field,
 * run after a delay once the screen starts.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 启动意见反馈后，弹出键盘
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:SuggestionShowKeyboardTask
 */
final class SuggestionShowKeyboardTask extends TimerTask {
	final SuggestionActivity activity;
	SuggestionShowKeyboardTask(SuggestionActivity activity) {
		this.activity = activity;
	}
	
	// 延时开启键盘
	@Override
	public final void run() {
		InputMethodManager imm = (InputMethodManager) activity.suggestionEdit
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags of 0 request the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
		imm.showSoftInput(activity.suggestionEdit, 0);
	}
}
