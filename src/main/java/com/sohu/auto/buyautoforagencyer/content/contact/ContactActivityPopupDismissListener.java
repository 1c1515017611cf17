/*
 * Popup dismiss listener for ContactActivity with an empty onDismiss, so closing the popup
 * triggers no extra work.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.widget.PopupWindow;

final class ContactActivityPopupDismissListener implements PopupWindow.OnDismissListener {
	final ContactActivity contactActivity;

	ContactActivityPopupDismissListener(ContactActivity activity) {
		contactActivity = activity;
	}

	@Override
	public final void onDismiss() {
	}
}
