/*
 * Hides the add-quote mask image whenever the popup is dismissed, so every way of closing the
 * popup, not only the listeners that hide the mask themselves, leaves it hidden.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 添加报价的popupWindow关闭事件后，将背景图片设为不显示
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:AddQuotePopupDismissListener
 */
final class AddQuotePopupDismissListener implements PopupWindow.OnDismissListener {
	final AddQuoteModelActivity activity;
	AddQuotePopupDismissListener(AddQuoteModelActivity activity) {
		this.activity = activity;
	}
	
	// 背景图默认隐藏
	@Override
	public final void onDismiss() {
		activity.maskImage.setVisibility(View.INVISIBLE);
	}
}
