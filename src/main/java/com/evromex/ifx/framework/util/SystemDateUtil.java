package com.evromex.ifx.framework.util;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SystemDateUtil {

	/**
	 * Calendar.set(year, month, day) keeps the current time of day, so zeroOutTimeComponent is
	 * needed to bring the result to local midnight.
	 */
	public static Date getMaxDate() {
		Calendar maxDate = Calendar.getInstance();
		maxDate.set(2020, Calendar.DECEMBER, 31);
		return zeroOutTimeComponent(maxDate.getTime());
	}

	/**
	 * Returns a new Date at the start of the same day in the default time zone, and the argument
	 * is left unchanged. Null in gives null out.
	 */
	public static Date zeroOutTimeComponent(Date date)
	{
		if (date == null)
			return null;

		Calendar today = Calendar.getInstance();
		today.setTime(date);

		today.set(Calendar.HOUR_OF_DAY, 0); // set hour to zero - must be in
											// 24-hour clock form
		today.set(Calendar.MINUTE, 0); // zero out minutes
		today.set(Calendar.SECOND, 0); // zero out seconds
		today.set(Calendar.MILLISECOND, 0); // zero out milliseconds

		return new Date(today.getTime().getTime());
	}

	/**
	 * Each argument is negated, so negative inputs move forward in time.
	 */
	public static Date getPastDate(int daysInPast, int monthsInPast,
			int yearsInPast) {
		monthsInPast *= -1;
		daysInPast *= -1;
		yearsInPast *= -1;
		return getFutureDate(daysInPast, monthsInPast, yearsInPast);
	}

	/**
	 * Steps are applied as days, then months, then years, and the time of day is kept. Month and
	 * year steps clamp the day of month: starting on a 31st, adding one month into a 30-day month
	 * gives the 30th.
	 */
	public static Date getFutureDate(int daysInFuture, int monthsInFuture,
			int yearsInFuture) {
		Calendar calendarDate = Calendar.getInstance();
		calendarDate.add(Calendar.DATE, daysInFuture);
		calendarDate.add(Calendar.MONTH, monthsInFuture);
		calendarDate.add(Calendar.YEAR, yearsInFuture);
		return calendarDate.getTime();
	}

	/**
	 * The locale sets week rules only. The time zone stays the default.
	 */
	public static Calendar getSystemDate(Locale locale) {
		Calendar calendarDate = Calendar.getInstance(locale);
		return calendarDate;
	}

	/**
	 * Defaults to the current system date.
	 */
	public static int getSystemDayOfMonth(Locale locale) {
		Calendar calendar = Calendar.getInstance(locale);
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Defaults to the current system date.
	 * 
	 * @return value based on Calendar.JANUARY, Calendar.FEBRUARY, etc
	 */
	public static int getSystemMonth(Locale locale) {
		Calendar calendar = Calendar.getInstance(locale);
		return calendar.get(Calendar.MONTH);
	}

	/**
	 * Defaults to the current system date.
	 */
	public static int getSystemYear(Locale locale) {
		Calendar calendar = Calendar.getInstance(locale);
		return calendar.get(Calendar.YEAR);
	}

}
