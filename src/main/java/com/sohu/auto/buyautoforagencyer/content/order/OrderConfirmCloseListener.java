/*
 * Click listener that closes OrderConfirmActivity by calling finish, which returns to the screen
 * below it.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.view.View;

/**
 * 关闭订单确认详情页
 */
final class OrderConfirmCloseListener implements View.OnClickListener {
	// Activity依赖外部类
	final OrderConfirmActivity activity;

	// 构造函数
	OrderConfirmCloseListener(OrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
