/*
 * Opens each pick sheet on the activity Host.open gives, taps its buttons, and reads the outcome
 * from a listener that appends to heard or from the latest toast. The calendar is driven through
 * CalendarPickerView.selectDate, so a test sets a range without touching the grid and then
 * confirms it with the sure button.
 */
package com.valdenex.common.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.brivara.cmmall.app.Host;
import com.squareup.timessquare.CalendarPickerView;
import com.valdenex.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The two pick sheets: two options, and a range of at most a week on a calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class PickDialogsTest {

    private Activity activity;
    /**
     * A new empty list for each test, since JUnit creates a fresh instance of the class for every
     * test method.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void open() throws Exception {
        activity = Host.open("");
    }

    private static String lastToast() {
        // Only the most recent toast is read, so each check must directly follow the tap that
        // raised it.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void pickDialogReportsTheOptionTapped() {
        CommonPickDialog dialog = new CommonPickDialog(activity).show(true).setText1("拍照").setText2("相册")
                .addClickListener(new CommonPickDialog.ClickListener() {
                    @Override
                    public void clickText1() {
                        heard.add("1");
                    }

                    @Override
                    public void clickText2() {
                        heard.add("2");
                    }
                });
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("拍照", "相册", "取消")));
        dialog.findViewById(R.id.text2).performClick();
        // Only the second option's callback fired, and the tap also dismissed the sheet.
        assertEquals(Arrays.asList("2"), heard);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void calendarTakesARangeOfTwoToSevenDays() {
        CalendarPickerDialog dialog = new CalendarPickerDialog(activity).show((start, end) -> heard.add(start + " " + end), true, true);
        CalendarPickerView calendar = dialog.findViewById(R.id.calendar_view);

        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 5, 0, 0, 0);
        calendar.selectDate(day.getTime());
        day.set(2024, Calendar.MARCH, 13);
        // Two taps mark both ends of a range; counted inclusively this one spans nine days, over
        // the seven-day limit.
        calendar.selectDate(day.getTime());
        // Nine days.
        dialog.findViewById(R.id.sure).performClick();
        assertEquals("最多选择一个礼拜的时间范围", lastToast());
        // The app's toasts are white on a dark ground.
        assertEquals(Color.WHITE, ((TextView) ShadowToast.getLatestToast().getView()).getCurrentTextColor());
        // A rejected range leaves the sheet open and calls no listener.
        assertTrue(dialog.isShowing());

        // A tap after a range starts a new one: one day alone is no range.
        day.set(2024, Calendar.MARCH, 5);
        calendar.selectDate(day.getTime());
        dialog.findViewById(R.id.sure).performClick();
        assertEquals("请选择时间段", lastToast());

        day.set(2024, Calendar.MARCH, 11);
        // The range now runs from the first tap through six days later, seven days counted
        // inclusively, which is the longest allowed.
        calendar.selectDate(day.getTime());
        dialog.findViewById(R.id.sure).performClick();
        ShadowLooper.idleMainLooper();
        // The listener gets both ends formatted yyyy-MM-dd, which the test joins with a space.
        assertEquals(Arrays.asList("2024-03-05 2024-03-11"), heard);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void calendarConfirmsThePreselectedWeek() {
        CalendarPickerDialog dialog = new CalendarPickerDialog(activity).show((start, end) -> heard.add(start + " " + end), true, true);
        dialog.findViewById(R.id.sure).performClick();
        ShadowLooper.idleMainLooper();
        // Untouched, the sheet holds the seven days ending yesterday: now minus 7 days through now
        // minus 1 day, with one day being 86 400 000 ms.
        long day = 24L * 3600 * 1000, now = System.currentTimeMillis();
        assertEquals(Arrays.asList(TimeUtils.millis2String(now - 7 * day, "yyyy-MM-dd") + " "
                + TimeUtils.millis2String(now - day, "yyyy-MM-dd")), heard);
        assertFalse(dialog.isShowing());
    }
}
