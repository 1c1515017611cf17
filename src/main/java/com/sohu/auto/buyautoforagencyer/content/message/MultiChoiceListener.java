/*
 * Records each tick or untick in the gift dialog into giftChecked at the item's index, which the
 * confirm listener later reads to build the gift text.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.content.DialogInterface;

final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

	final OneToOneModelActivity activity;

	MultiChoiceListener(OneToOneModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// which indexes giftChecked directly, so the array needs one slot per dialog item.
		if (isChecked) {
			// 勾选
			activity.giftChecked[which] = true;
		} else {
			// 去除勾选
			activity.giftChecked[which] = false;
		}
	}

}
