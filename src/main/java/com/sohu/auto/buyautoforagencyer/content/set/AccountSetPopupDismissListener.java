/*
 * Hides the activity's background image when the settings popup closes, so the image shown behind
 * the popup does not stay visible after it.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 设置界面的popupWindow关闭事件后，将背景图片设为不显示
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:AccountSetPopupDismissListener
 */
final class AccountSetPopupDismissListener implements PopupWindow.OnDismissListener {
	final AccountSetActivity activity;
	AccountSetPopupDismissListener(AccountSetActivity activity) {
		this.activity = activity;
	}
	
	// 背景图片不显示
	@Override
	public final void onDismiss() {
		activity.backgroundImage.setVisibility(View.INVISIBLE);
	}
}
