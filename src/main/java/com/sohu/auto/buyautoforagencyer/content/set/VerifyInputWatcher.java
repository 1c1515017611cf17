/*
 * Text watcher for the verification input that asks the activity to update its clear button on
 * each change; only onTextChanged does any work.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框的文本更改监听器
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:VerifyInputWatcher
 */
final class VerifyInputWatcher implements TextWatcher {
	final VerifyActivity activity;
	
	VerifyInputWatcher(VerifyActivity activity) {
		this.activity = activity;
	}

	// 文本改变前，什么也不做
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	// 获取到最新的文本之后，修改清除当前文本的按钮是否显示
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every edit, deletions included, so the button follows the current text.
		activity.updateClearButton();
	}

	// 文本改变后，什么也不做
	@Override
	public final void afterTextChanged(Editable s) {}
}
