/*
 * Item click listener for BatchModifyActivity's car style list. A tap flips the row's checkbox and
 * the matching SelectableItem's checked flag, and recolors the row text: light blue when selected,
 * black when not. It also updates selectedCount and its "(n)" label, and keeps allCheckBox in step
 * with whether every item is selected.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.model.SelectableItem;

/**
 * batch modify activity item toggle listener
 */
final class ItemToggleListener implements AdapterView.OnItemClickListener {
	final BatchModifyActivity activity;

	ItemToggleListener(final BatchModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// The row at carStylePosition ignores taps, so the current style can't be deselected here.
		if (position == this.activity.carStylePosition)
			return;

		// The checkbox in the row view decides the branch, not the model flag; the two are set
		// together below.
		final CheckBox checkBox = ((CheckBox) view.findViewById(R.id.item_cb));
		final TextView textView = ((TextView) view.findViewById(R.id.item_tv));

		if (checkBox.isChecked()) {
			// This check runs before the decrement: with 5 styles all selected, unchecking one
			// clears allCheckBox and leaves the count at 4.
			if (this.activity.selectedCount == this.activity.carStyles.size())
				this.activity.allCheckBox.setChecked(false);
			((SelectableItem) this.activity.carStyles.get(position)).checked = false;
			checkBox.setChecked(false);
			textView.setTextColor(this.activity.getResources().getColor(
					R.color.black));
			this.activity.selectedCount -= 1;
			this.activity.countText.setText("(" + this.activity.selectedCount
					+ ")");
		} else {
			((SelectableItem) this.activity.carStyles.get(position)).checked = true;
			checkBox.setChecked(true);
			textView.setTextColor(this.activity.getResources().getColor(
					R.color.light_blue));
			this.activity.selectedCount =1+ this.activity.selectedCount;
			this.activity.countText.setText("(" + this.activity.selectedCount
					+ ")");
			// This check runs after the increment: selecting the last of 5 styles raises the count
			// to 5 and ticks allCheckBox.
			if (this.activity.selectedCount == this.activity.carStyles.size())
				this.activity.allCheckBox.setChecked(true);
		}
	}
}
