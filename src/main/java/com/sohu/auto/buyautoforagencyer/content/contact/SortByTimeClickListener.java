/*
 * Time choice in the sort popup. It dismisses the popup, and unless the title already contains 时间
 * it sets filterType to "0", reloads, and sets the title to 添加时间.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.view.View;
import android.widget.TextView;

final class SortByTimeClickListener implements View.OnClickListener {
	final ContactSortPopupClickListener popupListener;

	private final TextView titleView;

	SortByTimeClickListener(ContactSortPopupClickListener listener, TextView textview) {
		popupListener = listener;
		titleView = textview;
	}

	@Override
	public final void onClick(View v) {
		popupListener.contactActivity.popupWindow.dismiss();
		// Title text marks the active sort, so picking it again skips the reload. The new title is
		// set before the load completes.
		if (!titleView.getText().toString().contains("时间")) {
			popupListener.contactActivity.filterType = "0";
			popupListener.contactActivity.loadContacts();
			titleView.setText("添加时间");
		}
	}
}
