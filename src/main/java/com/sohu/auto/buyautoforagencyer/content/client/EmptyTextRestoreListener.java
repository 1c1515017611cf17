/*
 * When the name field loses focus while empty, it puts back the client's stored name, so a field
 * left blank reverts. It checks nameEdit itself, not the view passed in.
 */
package com.sohu.auto.buyautoforagencyer.content.client;

import android.text.TextUtils;
import android.view.View;

//	修改客户信息 - 输入框失去焦点且为空时还原为原值
final class EmptyTextRestoreListener implements View.OnFocusChangeListener {
	final ClientDetailActivity activity;

	EmptyTextRestoreListener(final ClientDetailActivity target) {
		this.activity = target;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus && TextUtils.isEmpty(activity.nameEdit.getText().toString())) {
			activity.nameEdit.setText(activity.client.name);
		}
	}
}
