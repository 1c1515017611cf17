/*
 * Timer task that posts empty message 3 to the activity's handler, moving the list-popup work off
 * the timer thread onto the handler's thread.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import java.util.TimerTask;

/**
 * 定时处理车船税的滚动信息
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:AddQuotePopupTask
 */
final class AddQuotePopupTask extends TimerTask {
	final AddQuoteModelActivity activity;

	AddQuotePopupTask(AddQuoteModelActivity activity) {
		this.activity = activity;
	}

	// 向消息机制发送消息，处理车船税的滚动信息
	@Override
	public final void run() {
		activity.handler.sendEmptyMessage(3);
	}

}
