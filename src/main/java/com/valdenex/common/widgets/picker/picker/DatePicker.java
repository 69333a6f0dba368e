package com.valdenex.common.widgets.picker.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.valdenex.common.widgets.picker.util.DateUtils;
import com.valdenex.common.widgets.picker.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Year, month and day wheels (mode YEAR_MONTH_DAY) or year and month (YEAR_MONTH) within a range.
 * The wheels read as a Chinese date: "2024年", "05月", then the day "07", so the selected texts
 * joined give "2024年05月07". A change of year or month keeps the month and day where the range
 * and the month's length allow, else takes the nearest allowed one.
 */
public class DatePicker extends WheelPicker {

    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;

    private final int mode;
    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int year = 1900, month = 1, day = 1;
    private String yearLabel = "", monthLabel = "", dayLabel = "";
    private WheelView monthWheel;
    private WheelView dayWheel;

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
        clamp();
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
        clamp();
    }

    public void setSelectedItem(int year, int month) {
        setSelectedItem(year, month, 1);
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        clamp();
    }

    public String getSelectedYear() {
        return year + "年";
    }

    public String getSelectedMonth() {
        return DateUtils.fillZero(month) + "月";
    }

    public String getSelectedDay() {
        return DateUtils.fillZero(day);
    }

    /**
     * The first and last month of the selected year within the range.
     */
    private int firstMonth() {
        return year == startYear ? startMonth : 1;
    }

    private int lastMonth() {
        return year == endYear ? endMonth : 12;
    }

    private int firstDay() {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int lastDay() {
        int days = DateUtils.calculateDaysInMonth(year, month);
        return year == endYear && month == endMonth ? Math.min(endDay, days) : days;
    }

    /**
     * Moves the selection into the range, year first, then month, then day.
     */
    private void clamp() {
        year = Math.max(startYear, Math.min(year, endYear));
        month = Math.max(firstMonth(), Math.min(month, lastMonth()));
        day = Math.max(firstDay(), Math.min(day, lastDay()));
    }

    private static List<String> texts(int from, int to, String suffix, boolean fill) {
        List<String> texts = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            texts.add((fill ? DateUtils.fillZero(i) : String.valueOf(i)) + suffix);
        }
        return texts;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = makeRow();
        WheelView yearWheel = makeWheel(row);
        makeLabel(row, yearLabel);
        monthWheel = makeWheel(row);
        makeLabel(row, monthLabel);
        if (mode == YEAR_MONTH_DAY) {
            dayWheel = makeWheel(row);
            makeLabel(row, dayLabel);
        }
        yearWheel.setItems(texts(startYear, endYear, "年", false), year - startYear);
        yearWheel.setOnWheelListener(index -> {
            year = startYear + index;
            clamp();
            refreshMonths();
        });
        monthWheel.setOnWheelListener(index -> {
            month = firstMonth() + index;
            clamp();
            refreshDays();
        });
        if (dayWheel != null) {
            dayWheel.setOnWheelListener(index -> day = firstDay() + index);
        }
        refreshMonths();
        return row;
    }

    private void refreshMonths() {
        monthWheel.setItems(texts(firstMonth(), lastMonth(), "月", true), month - firstMonth());
        refreshDays();
    }

    private void refreshDays() {
        if (dayWheel != null) {
            dayWheel.setItems(texts(firstDay(), lastDay(), "", true), day - firstDay());
        }
    }
}
