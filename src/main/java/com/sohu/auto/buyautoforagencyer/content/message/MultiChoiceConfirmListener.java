/*
 * Confirm button of the gift multi-choice dialog. It joins the names whose giftChecked flag is
 * set, in index order, separated by commas. The result is shown in giftText, which is cleared when
 * none are checked.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.content.DialogInterface;
import android.text.TextUtils;

final class MultiChoiceConfirmListener implements DialogInterface.OnClickListener {

	final OneToOneModelActivity activity;

	MultiChoiceConfirmListener(OneToOneModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String giftStr = "";
		// giftChecked and app.agencyNames share indexes, so agencyNames needs at least as many entries.
		for (int i = 0; i < activity.giftChecked.length; i++) {
			if (activity.giftChecked[i]) {
				giftStr += activity.app.agencyNames[i] + ",";
			}
		}
		// 去除尾部逗号
		if (!TextUtils.isEmpty(giftStr)) {
			// Drops the trailing comma: "A,B," becomes "A,B".
			giftStr = giftStr.substring(0, giftStr.length() - 1);
			// 显示文本
			activity.giftText.setText(giftStr);
		} else {
			activity.giftText.setText("");
		}
		
		dialog.dismiss();
	}

}
