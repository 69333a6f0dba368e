package com.valdenex.common.widgets.picker.util;

import java.util.Calendar;

/**
 * Date helpers for the date picker and the count-downs.
 */
public class DateUtils {

    /**
     * Two digits at least: 5 gives "05", 12 gives "12".
     */
    public static String fillZero(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    /**
     * Days in a month, the month counted from 1.
     */
    public static int calculateDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
