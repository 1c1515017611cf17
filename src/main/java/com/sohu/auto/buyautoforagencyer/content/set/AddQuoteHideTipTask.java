/*
 * Timer task that posts empty message 1 to the activity's handler; run executes on the timer
 * thread, so the popup work is left to the handler.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import java.util.TimerTask;

/**
 * 定时弹出日期选择框
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:AddQuoteHideTipTask
 */
final class AddQuoteHideTipTask extends TimerTask {
	final AddQuoteModelActivity activity;
	
	AddQuoteHideTipTask(AddQuoteModelActivity activity) {
		this.activity = activity;
	}
	
	// 向ui线程发送消息，弹出日期选择框
	@Override
	public final void run() {
		activity.handler.sendEmptyMessage(1);
	}
}
