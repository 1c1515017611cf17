package com.sohu.auto.buyautoforagencyer.base.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The popup shown in the middle of the screen while a voice message is recorded.
 */
public class RecordPopup {

	private final Context context;
	private PopupWindow popupWindow;

	/** context is the activity the popup shows over. */
	public RecordPopup(Context context) {
		this.context = context;
	}

	/** content is shown whole; parent is its panel with the meter and tips, which content wraps. */
	public void setup(View content, ViewGroup parent) {
		popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Touches go on to the voice button being held.
		popupWindow.setTouchable(false);
	}

	public void showPopup() {
		if (popupWindow != null && !popupWindow.isShowing()) {
			View anchor = ((Activity) context).getWindow().getDecorView();
			popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		}
	}

	public void hidePopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public void release() {
		hidePopup();
		popupWindow = null;
	}
}
