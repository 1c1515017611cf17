/*
 * Copies the insurance toggle's visibility callback into the add-quote activity's insureEnabled
 * flag: true when it reports visible, false otherwise.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import com.sohu.auto.buyautoforagencyer.content.view.OnVisibilityChangeListener;

/**
 * 保险开关状态的监听器
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:AddQuoteCheckStateListener
 */
final class AddQuoteCheckStateListener implements OnVisibilityChangeListener {
	final AddQuoteModelActivity activity;
	AddQuoteCheckStateListener(AddQuoteModelActivity activity) {
		this.activity = activity;
	}
	
	// 如果visibility是为真，则意味着可以进行保险报价
	@Override
	public final void onVisibilityChanged(boolean visibility) {
		// Both branches together amount to insureEnabled = visibility.
		if (visibility)
			activity.insureEnabled = true;
		else
			activity.insureEnabled = false;
	}
}
