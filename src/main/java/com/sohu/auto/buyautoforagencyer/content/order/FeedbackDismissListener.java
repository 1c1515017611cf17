/*
 * Dismiss listener for FeedbackActivity's popups that does no work when a popup closes.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.widget.PopupWindow;

/**
 * 弹出层关闭的监听
 */
final class FeedbackDismissListener implements PopupWindow.OnDismissListener {
	// 依赖的Activity
	final FeedbackActivity activity;

	// 构造函数
	FeedbackDismissListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	/**
	 * 弹出层关闭时不做处理
	 */
	@Override
	public void onDismiss() {

	}
}
