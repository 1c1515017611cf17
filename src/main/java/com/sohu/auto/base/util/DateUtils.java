package com.sohu.auto.base.util;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils
{
	/**
	 * Whole calendar days from one date to the other; negative when to is earlier.
	 */
	public static long daysBetween(Date from, Date to)
	{
		return Math.round((startOfDay(to) - startOfDay(from)) / 86400000.0);
	}

	private static long startOfDay(Date date)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}
}
