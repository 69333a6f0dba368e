package com.valdenex.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Month ranges for the income lists: the label of the current month, shown as the date picker
 * shows a month ("2019年08月"), and the first and last day of a month as "yyyy-MM-dd".
 */
public class DayUtils {

    private static final String DAY = "yyyy-MM-dd";

    /**
     * The current month as the month picker writes it, for example "2019年08月".
     */
    public static String getCurrentMonth() {
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    /**
     * First day of the current month.
     */
    public static String getSupportBeginDayOfMonth() {
        Calendar c = Calendar.getInstance();
        return getFirstDayOfMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    /**
     * Last day of the current month.
     */
    public static String getSupportEndDayOfMonth() {
        Calendar c = Calendar.getInstance();
        return getLastDayOfMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    /**
     * First day of the month; month runs from 1 to 12.
     */
    public static String getFirstDayOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return new SimpleDateFormat(DAY, Locale.CHINA).format(c.getTime());
    }

    /**
     * Last day of the month; month runs from 1 to 12, and February follows leap years.
     */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat(DAY, Locale.CHINA).format(c.getTime());
    }
}
