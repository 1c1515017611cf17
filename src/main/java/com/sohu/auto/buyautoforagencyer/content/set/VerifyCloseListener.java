/*
 * Click listener that finishes the verification activity with no other cleanup, returning to
 * whatever screen lies below it.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

/**
 * 关闭验证Activity
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:VerifyCloseListener
 */
final class VerifyCloseListener implements View.OnClickListener {
	final VerifyActivity activity;
	VerifyCloseListener(VerifyActivity activity) {
		this.activity = activity;
	}
	
	// 关闭Activity
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
