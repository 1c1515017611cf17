/*
 * Name choice in the sort popup. It dismisses the popup, and unless the title already contains 姓名
 * it sets filterType to "1", reloads, and sets the title to 姓名首字.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.view.View;
import android.widget.TextView;

final class SortByNameClickListener implements View.OnClickListener {
	final ContactSortPopupClickListener popupListener;

	private final TextView titleView;

	SortByNameClickListener(ContactSortPopupClickListener listener, TextView textview) {
		popupListener = listener;
		titleView = textview;
	}

	@Override
	public final void onClick(View v) {
		popupListener.contactActivity.popupWindow.dismiss();
		// The title text stands for the current sort, so choosing the active option reloads
		// nothing. The title changes right after loadContacts is called, before the load finishes.
		if (!titleView.getText().toString().contains("姓名")) {
			popupListener.contactActivity.filterType = "1";
			popupListener.contactActivity.loadContacts();
			titleView.setText("姓名首字");
		}
	}
}
