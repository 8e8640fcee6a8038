package com.evromex.framework.util;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting helpers.
 */
public class DateUtils
{
    /**
     * @return the date in the locale's medium date format, or null for a null date.
     */
    public static String formatDate(Date date, Locale locale)
    {
        if (date == null)
            return null;
        return DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(date);
    }
}
