/*
 * Click listener on the settings screen that starts ModifyPasswordActivity with no extras; it does
 * not finish the settings screen, which stays open underneath.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.Intent;
import android.view.View;

/**
 * 设置界面的“修改密码”事件
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:AccountSetModifyPasswordListener
 */
final class AccountSetModifyPasswordListener implements View.OnClickListener {
	final AccountSetActivity activity;
	AccountSetModifyPasswordListener(AccountSetActivity activity) {
		this.activity = activity;
	}
	
	// 跳转至修改密码界面
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, ModifyPasswordActivity.class);
		activity.startActivity(intent);
	}
}
