/*
 * When the attached input gains focus, asks the add-quote activity to fill in the acquisition tax;
 * losing focus does nothing.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

/**
 * 帮用户自动填充购置税
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:AddQuoteFocusListener
 */
final class AddQuoteFocusListener implements View.OnFocusChangeListener {
	final AddQuoteModelActivity activity;
	
	AddQuoteFocusListener(AddQuoteModelActivity activity) {
		this.activity = activity;
	}
	
	// 如果输入框获取到焦点，就填充购置税
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus)
			activity.autoFillAcquisitionTax();
	}
}
