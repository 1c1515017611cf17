/*
 * Cancel button of the feedback-date popup: it dismisses the popup and leaves feedYear, feedMonth,
 * feedDay and the displayed date unchanged.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

/**
 * 日期选择对话框的取消按钮监听器
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:AddQuoteDateCancelListener
 */
final class AddQuoteDateCancelListener implements View.OnClickListener {
	final AddQuoteModelMessageHandler handler;
	AddQuoteDateCancelListener(AddQuoteModelMessageHandler handler) {
		this.handler = handler;
	}
	
	// 日期选择弹出框消失
	@Override
	public final void onClick(View v) {
		handler.activity.popup.dismiss();
	}
}
