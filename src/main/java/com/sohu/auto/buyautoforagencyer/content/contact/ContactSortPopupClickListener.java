/*
 * Opens the sort popup from the title bar. It logs an analytics event, inflates a fresh popup
 * layout, checks the radio button matching the current filterType, wires each button to its sort
 * listener with the title TextView, and shows the popup via showPopup. Each sort listener later
 * dismisses ContactActivity's popupWindow and reloads if the choice changed. This relies on
 * showPopup having set that field.
 */
package com.sohu.auto.buyautoforagencyer.content.contact;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.umeng.analytics.MobclickAgent;

final class ContactSortPopupClickListener implements View.OnClickListener {
	final ContactActivity contactActivity;
	/**
	 * The view holding client_title_view_tv, whose text the sort listeners read and replace.
	 */
	private final View anchorView;

	ContactSortPopupClickListener(ContactActivity activity, View view) {
		contactActivity = activity;
		anchorView = view;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(contactActivity.context, "B_When2Who", "button");
		View contentView = View.inflate(contactActivity.context, R.layout.client_popup_window, null);
		TextView title = (TextView) anchorView.findViewById(R.id.client_title_view_tv);
		RadioButton sortonphoneterrb = (RadioButton) contentView.findViewById(R.id.popup_window_time);
		RadioButton sortbytimerb = (RadioButton) contentView.findViewById(R.id.popup_window_name);
		RadioButton sortbytitlerb = (RadioButton) contentView.findViewById(R.id.popup_window_recent);
		// filterType "0" checks popup_window_time, "1" popup_window_name and "2"
		// popup_window_recent; any other value leaves none checked.
		if ("0".equals(contactActivity.filterType)) {
			sortonphoneterrb.setChecked(true);
		} else if ("1".equals(contactActivity.filterType)) {
			sortbytimerb.setChecked(true);
		} else if ("2".equals(contactActivity.filterType)) {
			sortbytitlerb.setChecked(true);
		}
		// Each listener gets the same title view, so whichever sort is chosen rewrites the one
		// shared title.
		sortonphoneterrb.setOnClickListener(new SortByTimeClickListener(this, title));
		sortbytimerb.setOnClickListener(new SortByNameClickListener(this, title));
		sortbytitlerb.setOnClickListener(new SortByRecentClickListener(this, title));
		ContactActivity.showPopup(contactActivity, contentView);
	}
}
