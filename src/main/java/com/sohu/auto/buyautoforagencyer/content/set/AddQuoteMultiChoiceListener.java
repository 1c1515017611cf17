/*
 * Records each check or uncheck in a multi-choice gift dialog into the activity's giftChecked
 * array, using the dialog's item index which as the array index.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.DialogInterface;

/**
 * 确认添加的赠品有哪些
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:AddQuoteMultiChoiceListener
 */
final class AddQuoteMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	final AddQuoteModelActivity activity;
	
	AddQuoteMultiChoiceListener(AddQuoteModelActivity activity) {
		this.activity = activity;
	}
	
	// 得到选中的赠品列表
	@Override
	public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
		if (isChecked)
			activity.giftChecked[which] = true;
		else 
			activity.giftChecked[which] = false;
	}
}
