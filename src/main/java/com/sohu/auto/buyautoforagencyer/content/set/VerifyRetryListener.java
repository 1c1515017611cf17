package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

/**
 * 验证按钮的监听器
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:VerifyRetryListener
 */
final class VerifyRetryListener implements View.OnClickListener {
	final VerifyActivity activity;
	VerifyRetryListener(VerifyActivity activity) {
		this.activity = activity;
	}
	
	// 执行验证
	@Override
	public final void onClick(View v) {
		// Each click loads the first page of verified records again.
		VerifyActivity.loadVerifiedRecords(activity);
	}
	
}
