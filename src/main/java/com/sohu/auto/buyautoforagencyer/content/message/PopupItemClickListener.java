/*
 * Handles a pick in a list popup. It closes the popup with the date_popup_anim exit animation,
 * hides the background, and writes the adapter's item at that position into the target text view.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {

	private final BaseAdapter adapter;

	private final TextView textView;

	final OneToOneModelActivity activity;

	PopupItemClickListener(OneToOneModelActivity activity, TextView textView, BaseAdapter adapter) {
		this.activity = activity;
		this.textView = textView;
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.popupWindow.isShowing()) {
			activity.popupWindow.setAnimationStyle(R.style.date_popup_anim);
			activity.popupWindow.update();
			activity.popupWindow.dismiss();
			activity.background.setVisibility(View.INVISIBLE);
		}
		// Items are cast to String, so only adapters holding strings fit here. The text is set
		// even if the popup was already closed.
		textView.setText((String) adapter.getItem(position));
	}

}
