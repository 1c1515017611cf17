/*
 * Saves the picked date into the activity, derives a deadline from it, shows the date in the
 * feedback field and closes the popup.
 */
package com.sohu.auto.buyautoforagencyer.content.order;

import android.view.View;
import android.widget.DatePicker;

import java.util.GregorianCalendar;

final class ConfirmDateClickListener implements View.OnClickListener{
    private final DatePicker picker;

    final ImproveHandler handler;

    	ConfirmDateClickListener(ImproveHandler improvehandler, DatePicker widget) {
    		handler = improvehandler;
    		picker = widget;
    	}

    	@Override
    	public final void onClick(View v) {
    		handler.activity.year = picker.getYear();
			// Picker months are 0-based and the stored months are 1-based.
			handler.activity.month = picker.getMonth()+1;
			handler.activity.day = picker.getDayOfMonth();
			// Day+1 makes deadlineMillis local midnight at the start of the day after the chosen
			// one.
			GregorianCalendar selectedTime = new GregorianCalendar(handler.activity.year, handler.activity.month-1, handler.activity.day+1);
			handler.activity.deadlineMillis = selectedTime.getTimeInMillis();
			// Only the month is padded: month 3, day 7 shows as year-03-7.
			if (handler.activity.month<10) {
				handler.activity.feedbackTime.setText(handler.activity.year+"-0"+handler.activity.month+"-"+handler.activity.day);
			}else {
				handler.activity.feedbackTime.setText(handler.activity.year+"-"+handler.activity.month+"-"+handler.activity.day);
			}
			handler.activity.popupWindow.dismiss();
    	}

    }
