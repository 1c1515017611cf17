/*
 * Click listener for the date popup's OK button. It copies the picker's date into the activity,
 * writes that date into the feedback detail and the time label, and records a deadline in
 * milliseconds before closing the popup. FeedbackHandler creates it when it shows the popup and
 * passes it the same picker it set up.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.view.View;
import android.widget.DatePicker;

import com.sohu.auto.buyautoforagencyer.model.FeedbackDetail;

import java.util.GregorianCalendar;

/**
 * 日期选择弹出层点击监听
 */
final class DatePopupOkListener implements View.OnClickListener {
	private final DatePicker datePicker;

	final FeedbackHandler handler;

	DatePopupOkListener(FeedbackHandler handler, DatePicker datePicker) {
		this.handler = handler;
		this.datePicker = datePicker;
	}

	@Override
	public void onClick(View v) {
		handler.activity.year = datePicker.getYear();
		// 由于此处月份是从0开始
		handler.activity.month = datePicker.getMonth() + 1;
		handler.activity.day = datePicker.getDayOfMonth();

		if (handler.activity.feedbackDetail == null) {
			handler.activity.feedbackDetail = new FeedbackDetail();
		}
		// Only the month gets a leading zero: month 3 gives "-03-" and month 11 gives "-11-",
		// while the day is appended unpadded.
		if (handler.activity.month < 10) {
			handler.activity.feedbackDetail.validDate = handler.activity.year + "-0" + handler.activity.month + "-" + handler.activity.day;
			handler.activity.timeText.setText(handler.activity.year + "-0" + handler.activity.month + "-" + handler.activity.day);
		} else {
			handler.activity.feedbackDetail.validDate = handler.activity.year + "-" + handler.activity.month + "-" + handler.activity.day;
			handler.activity.timeText.setText(handler.activity.year + "-" + handler.activity.month + "-" + handler.activity.day);
		}

		// The month goes back to zero-based and the day is one past the pick, so the deadline is
		// midnight at the start of the next day in the default time zone. The lenient calendar
		// rolls day 32 into the next month.
		GregorianCalendar calendar = new GregorianCalendar(handler.activity.year, handler.activity.month - 1, handler.activity.day + 1);
		handler.activity.deadlineMillis = calendar.getTimeInMillis();
		handler.activity.datePopup.dismiss();
	}
}
