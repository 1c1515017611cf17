package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 选择已选项的确定按钮处理
 */
final class SelectedItemsConfirmListener implements
		DialogInterface.OnClickListener {

	/**
	 * Holds the activity whose gift flags, gift names and gift text view this listener reads and
	 * writes.
	 */
	final AddQuoteModelActivity activity;

	SelectedItemsConfirmListener(AddQuoteModelActivity activity) {
		this.activity = activity;
	}

	/**
	 * Joins the checked gift names with commas, e.g. names A, B, C with flags true, false, true
	 * give "A,C".
	 */
	public void onClick(DialogInterface dialog, int which) {
		String temp = "";
		// giftChecked and agencyNames are read by the same index, so agencyNames must be at least as
		// long as giftChecked.
		for (int j = 0; j < activity.giftChecked.length; j++) {
			if (activity.giftChecked[j]) {
				temp = temp + activity.app.agencyNames[j] + ",";
			}
		}
		if (!TextUtils.isEmpty(temp)) {
			// Drops the trailing comma left by the loop.
			temp = temp.substring(0, temp.length() - 1);
			activity.gift.setText(temp);
		} else {
			// With nothing checked, the field is cleared.
			activity.gift.setText("");
		}
		dialog.dismiss();
	}
}
