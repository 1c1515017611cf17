/*
 * Close-button listener that the bargain message handler installs in the title bar; it finishes
 * the activity reached through that handler's activity field.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

/**
 * 认证确认还价Activity中标题栏关闭按钮的监听器
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:VerifyAffirmBargainDialogCloseListener
 */
final class VerifyAffirmBargainDialogCloseListener implements View.OnClickListener {
	final VerifyAffirmBargainMessageHandler handler;

	VerifyAffirmBargainDialogCloseListener(VerifyAffirmBargainMessageHandler handler) {
		this.handler = handler;
	}

	// 关闭Activity
	@Override
	public final void onClick(View v) {
		handler.activity.finish();
	}
}
