/*
 * Click listener for the date popup's cancel button; it closes the popup through the handler's
 * activity and leaves any date chosen before untouched.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.view.View;

/**
 * 取消日期选择弹出层的监听
 */
final class DatePopupCancelListener implements View.OnClickListener {
	// Handler依赖外部类
	final FeedbackHandler handler;

	// 构造函数
	DatePopupCancelListener(FeedbackHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.datePopup.dismiss();
	}
}
