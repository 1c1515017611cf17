/*
 * Click listener that closes FeedbackActivity by calling finish, which returns to the screen below
 * it.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.view.View;

/**
 * 关闭页面
 */
final class FeedbackFinishListener implements View.OnClickListener {
	// Activity依赖外部类
	final FeedbackActivity activity;

	// 构造函数
	FeedbackFinishListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();// 关闭页面
	}

}
