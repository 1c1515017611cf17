/*
 * Timer task that, on the timer's thread, posts message 4 so FeedbackHandler builds and shows the
 * date popup on the handler's own thread.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import java.util.TimerTask;

/**
 * 定时弹出日期选择
 */
final class FeedbackTimeoutTask extends TimerTask {
	// Activity依赖外部类
	final FeedbackActivity activity;

	// 构造函数
	FeedbackTimeoutTask(FeedbackActivity activity) {
		this.activity = activity;
	}

	/**
	 * 通知Handler弹出日期选择层
	 */
	@Override
	public void run() {
		activity.handler.sendEmptyMessage(4);
	}
}
