/*
 * Success callback for the feedback submission. It ignores the response body and posts message 0,
 * so OrderConfirmHandler shows the toast and navigates back.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import com.sohu.auto.core.network.ResponseCallback;
import com.sohu.auto.core.network.Response;

/**
 * 反馈成功返回
 */
final class OrderConfirmSuccessCallback implements ResponseCallback {
	// 外部activity
	final OrderConfirmActivity activity;

	// 构造方法依赖外部的activity
	OrderConfirmSuccessCallback(OrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Response response) {
		activity.handler.sendEmptyMessage(0);
	}
}
