/*
 * Copies the DatePicker's chosen date into the activity's feedback fields, derives a deadline
 * timestamp from it, writes the date text and then dismisses the popup.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.view.View;
import android.widget.DatePicker;

import java.util.GregorianCalendar;

/**
 * 日期选择对话框的确认按钮监听器
 * 
 * @Project：BuyAutoForAgencyer
 * @Title:AddQuoteDateOkListener
 */
final class AddQuoteDateOkListener implements View.OnClickListener {
	final AddQuoteModelMessageHandler handler;
	private final DatePicker picker;
	AddQuoteDateOkListener(AddQuoteModelMessageHandler handler, DatePicker picker) {
		this.handler = handler;
		this.picker = picker;
	}

	// 显示获取到的年月日信息，取消日期弹出框
	@Override
	public final void onClick(View v) {
		handler.activity.feedYear = picker.getYear();
		// DatePicker months start at 0, so 1 is added to store a calendar month, and it is
		// subtracted again where GregorianCalendar needs the zero-based form.
		handler.activity.feedMonth = picker.getMonth() + 1;
		handler.activity.feedDay = picker.getDayOfMonth();
		// The deadline is local midnight at the start of the day after the chosen date; day 31 of
		// a 31-day month rolls into day 1 of the next month because GregorianCalendar is lenient.
		handler.activity.deadlineMillis = new GregorianCalendar(handler.activity.feedYear, handler.activity.feedMonth - 1, handler.activity.feedDay + 1).getTimeInMillis();
		// Only the month is zero-padded: month 3, day 5 gives year-03-5.
		if (handler.activity.feedMonth < 10)
			handler.activity.feedbackTime.setText(handler.activity.feedYear + "-0" + handler.activity.feedMonth + "-" + handler.activity.feedDay);
		else
			handler.activity.feedbackTime.setText(handler.activity.feedYear + "-" + handler.activity.feedMonth + "-" + handler.activity.feedDay);
		handler.activity.popup.dismiss();
	}
}
