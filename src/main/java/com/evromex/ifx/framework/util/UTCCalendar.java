/*
 * Returns a new Calendar in the UTC time zone, set to the current instant.
 */
package com.evromex.ifx.framework.util;

import java.util.Calendar;
import java.util.TimeZone;

public class UTCCalendar {
	
	public static Calendar getCalendar() {
	    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
	    return cal;
	}
	
}
