/*
 * Click listener that finishes the feedback activity directly, with no prompt and without doing
 * anything with the text typed so far.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

/**
 * 关闭意见反馈界面
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:SuggestionCloseListener
 */
final class SuggestionCloseListener implements View.OnClickListener {
	final SuggestionActivity activity;
	SuggestionCloseListener(SuggestionActivity activity) {
		this.activity = activity;
	}
	
	// 关闭意见反馈界面
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
