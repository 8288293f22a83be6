/*
 * Stand-in for the platform's date helpers (outside code, not to be had here).
 */
package com.yqbsoft.laser.service.tool.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String getDateString(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /** 1 when date1 is before date2, -1 when it is after, 0 when both are the same. */
    public static int compareDate(Date date1, Date date2) {
        return Integer.signum(date2.compareTo(date1));
    }
}
