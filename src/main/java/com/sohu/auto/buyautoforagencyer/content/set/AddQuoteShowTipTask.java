/*
 * Timer task that posts empty message 2 to the activity's handler, so the insurance-company popup
 * is built on the handler's thread rather than the timer thread.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import java.util.TimerTask;

/**
 * 定时弹出保险公司选择框
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:AddQuoteShowTipTask
 */
final class AddQuoteShowTipTask extends TimerTask {
	final AddQuoteModelActivity activity;

	AddQuoteShowTipTask(AddQuoteModelActivity activity) {
		this.activity = activity;
	}
	
	// 向ui线程发送消息，弹出保险公司选择框
	@Override
	public final void run() {
		activity.handler.sendEmptyMessage(2);
	}

}
