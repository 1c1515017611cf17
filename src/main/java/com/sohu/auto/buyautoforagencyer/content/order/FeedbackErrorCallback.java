/*
 * Error listener for FeedbackActivity's requests. A non-null error whose code is not 100005 is
 * posted to the handler as message 2 with the server text, and FeedbackHandler shows that text as
 * a toast.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.os.Message;

import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;
import com.sohu.auto.core.network.ErrorResponse;

/**
 * 数据请求错误的情况
 */
final class FeedbackErrorCallback implements ErrorListener {
	// 外部activity
	final FeedbackActivity activity;

	// 构造方法依赖外部的activity
	FeedbackErrorCallback(FeedbackActivity activity) {
		this.activity = activity;
	}

	/**
	 * 错误时候的回调
	 */
	@Override
	public void onError(ErrorResponse responseError, RequestInfo requestInfo) {
		if (responseError != null) {
			// Code 100005 and a null response are dropped without any message.
			if (responseError.getCode() != 100005) {
				// 弹Toast提示错误信息
				Message msg = activity.handler.obtainMessage(2, responseError.getMessage());
				activity.handler.sendMessage(msg);
			}
		}
	}

}
