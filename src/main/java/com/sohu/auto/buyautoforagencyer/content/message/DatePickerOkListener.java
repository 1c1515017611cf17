/*
 * OK button of the date popup. It copies the picker's date into the activity's year, month and
 * day, stores a deadline, and shows the date as text before dismissing the popup.
 */
package com.sohu.auto.buyautoforagencyer.content.message;

import android.view.View;
import android.widget.DatePicker;

import java.util.GregorianCalendar;

final class DatePickerOkListener implements View.OnClickListener {

	final OneToOneDialogHandler handler;

	private final DatePicker picker;

	DatePickerOkListener(OneToOneDialogHandler handler, DatePicker picker) {
		this.handler = handler;
		this.picker = picker;
	}

	@Override
	public final void onClick(View v) {
		handler.activity.year = picker.getYear();
		// DatePicker months are zero-based, so 1 is added and the activity keeps 1 to 12.
		handler.activity.month = picker.getMonth() + 1;
		handler.activity.day = picker.getDayOfMonth();

		// 记录过期时间
		GregorianCalendar calendar = new GregorianCalendar(handler.activity.year, handler.activity.month - 1, handler.activity.day + 1);
		// The deadline is the start of the day after the picked one (day + 1), so the whole picked
		// day counts; GregorianCalendar rolls day 32 into the next month.
		handler.activity.deadlineMillis = calendar.getTimeInMillis();

		// Only the month is zero-padded: month 3, day 5 shows as Y-03-5.
		if (handler.activity.month < 10) {
			handler.activity.feedbackTimeText.setText(handler.activity.year + "-0" + handler.activity.month + "-" + handler.activity.day);
		} else {
			handler.activity.feedbackTimeText.setText(handler.activity.year + "-" + handler.activity.month + "-" + handler.activity.day);
		}

		handler.activity.popupWindow.dismiss();
	}

}
