/*
 * Select-all handler for BatchModifyActivity that reads allCheckBox's state at click time. When it
 * is unchecked, every style except the one at carStylePosition is cleared and the count becomes 1;
 * when it is checked, every style is marked. It then rewrites the "(n)" label and asks the
 * adapter, if one exists, to redraw the rows.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;

import com.sohu.auto.buyautoforagencyer.model.SelectableItem;

import java.util.Iterator;

/**
 * batch modify activity select-all listener
 */
final class SelectAllListener implements View.OnClickListener {
	final BatchModifyActivity activity;

	SelectAllListener(final BatchModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (!this.activity.allCheckBox.isChecked()) {
			// 只保留当前车款为选中
			for (int i = 0; i < this.activity.carStyles.size(); i++) {
				// The style at carStylePosition is left untouched rather than set to true; the
				// count of 1 relies on it already being checked.
				if (i != this.activity.carStylePosition) {
					((SelectableItem) this.activity.carStyles.get(i)).checked = false;
				}
			}
			this.activity.selectedCount = 1;
		}

		else {
			Iterator iterator = this.activity.carStyles.iterator();
			while (iterator.hasNext()) {
				((SelectableItem) iterator.next()).checked = true;
			}
			this.activity.selectedCount = this.activity.carStyles.size();
		}

		this.activity.countText.setText("(" + this.activity.selectedCount + ")");

		if (this.activity.adapter != null)
			this.activity.adapter.notifyDataSetChanged();
	}
}
