/*
 * Handles a pick from the activity's popup list. If the popup is showing, it closes the popup and
 * hides the mask image. It then always copies the adapter's String item into the target text view.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {

	final AddQuoteModelActivity activity;
	private final TextView textView;
	private final BaseAdapter adapter;

	PopupItemClickListener(AddQuoteModelActivity activity, TextView textView,
			BaseAdapter adapter) {
		this.activity = activity;
		this.textView = textView;
		this.adapter = adapter;
	}

	public void onItemClick(AdapterView<?> arg0, View view, int index, long id) {
		if (activity.popup.isShowing()) {
			// The exit animation style is set and applied with update() before dismiss, so the
			// closing uses it.
			activity.popup.setAnimationStyle(R.style.date_popup_anim);
			activity.popup.update();
			activity.popup.dismiss();
			activity.maskImage.setVisibility(View.INVISIBLE);
		}
		textView.setText((String) adapter.getItem(index));
	}
}
