/*
 * Timer task that posts empty message 4 to the activity's handler, so the second list popup is
 * opened on the handler's thread.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import java.util.TimerTask;

/**
 * 定时处理交强险的滚动信息
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:AddQuoteRefreshTask
 */
final class AddQuoteRefreshTask extends TimerTask {
	final AddQuoteModelActivity activity;
	AddQuoteRefreshTask(AddQuoteModelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.handler.sendEmptyMessage(4);
	}
}
