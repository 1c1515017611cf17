/*
 * Recent-call choice in the sort popup. It dismisses the popup, and unless the title already
 * contains 通话 it sets filterType to "2", reloads, and sets the title to 最近通话.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.view.View;
import android.widget.TextView;

final class SortByRecentClickListener implements View.OnClickListener {
	final ContactSortPopupClickListener popupListener;

	private final TextView titleView;

	SortByRecentClickListener(ContactSortPopupClickListener listener, TextView textview) {
		popupListener = listener;
		titleView = textview;
	}

	@Override
	public final void onClick(View v) {
		popupListener.contactActivity.popupWindow.dismiss();
		// Title text marks the active sort, so picking it again skips the reload. The new title is
		// set before the load completes.
		if (!titleView.getText().toString().contains("通话")) {
			popupListener.contactActivity.filterType = "2";
			popupListener.contactActivity.loadContacts();
			titleView.setText("最近通话");
		}
	}
}
