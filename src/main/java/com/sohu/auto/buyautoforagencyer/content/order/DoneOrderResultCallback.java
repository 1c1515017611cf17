/*
 * Error listener for the done-orders request that turns a failed response into a handler message
 * for DoneOrderActivity. Code 100005 becomes message 4 with a notice text when hasMore is set, or
 * an empty message 0 otherwise. Any other code sends message 3 carrying the server's error text. A
 * null response posts nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.os.Message;

import com.sohu.auto.core.network.ErrorListener;
import com.sohu.auto.core.network.RequestInfo;
import com.sohu.auto.core.network.ErrorResponse;

// 已完成的订单到达底部没有数据了的时候的情况
final class DoneOrderResultCallback implements ErrorListener {
	// 是否需要加载数据
	private final boolean hasMore;

	// 外部activity
	final DoneOrderActivity activity;

	// 构造方法依赖外部的activity和判断是否需要继续获取数据
	DoneOrderResultCallback(DoneOrderActivity activity, boolean hasMore) {
		this.activity = activity;
		this.hasMore = hasMore;
	}

	/**
	 * 请求出错时的回调
	 */
	@Override
	public void onError(ErrorResponse response_, RequestInfo requestInfo) {
		if (response_ != null) {

			// 错误码100005表示没有更多订单信息
			if (response_.getCode() == 100005) {
				if (hasMore) {
					activity.handler.sendMessage(activity.handler.obtainMessage(4, "没有更多信息"));
				} else {
					activity.handler.sendEmptyMessage(0);
				}
			} else {
				// 把错误信息发给Handler
				Message msg = activity.handler.obtainMessage(3, response_.getMessage());
				activity.handler.sendMessage(msg);
			}

		}
	}

}
