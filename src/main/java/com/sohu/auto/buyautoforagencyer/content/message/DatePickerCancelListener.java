/*
 * Cancel button of the date popup: it dismisses the activity's popupWindow and leaves the stored
 * year, month and day unchanged.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.view.View;

final class DatePickerCancelListener implements View.OnClickListener {

	final OneToOneDialogHandler handler;

	DatePickerCancelListener(OneToOneDialogHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View v) {
		handler.activity.popupWindow.dismiss();
	}

}
