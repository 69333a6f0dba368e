/*
 * Drives ChartActivity's three pages, picked by the index given to getIntent (0, 1, 2), against
 * the shop server started once per class. Each figure on screen is checked against the server's
 * own woodIndex rows through price. Dates come from daysAgo and the current clock, so the expected
 * values follow the day the test runs. Server answers arrive off the main thread, so each check
 * goes through waitFor, which idles the main looper and polls. texts and waitFor are package-level
 * so DeliveryTest and DeliveryUploadTest reuse them.
 */
package com.calravo.home.view;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivara.cmmall.app.Host;
import com.calravo.home.R;
import com.calravo.home.widgets.DetailsMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import shopserver.HomeCalls;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The three charts of ChartActivity, each as the server's wood index has it: the wood index by
 * platform and day, the price trend of a platform and wood over a date range, the platforms'
 * prices of a wood on one day.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartTest {
    /**
     * Milliseconds in a day. The long literal keeps days * DAY in long arithmetic; in int it would
     * overflow beyond 24 days.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @Test
    public void woodIndexShowsTheLatestDayThenThePickedOne() throws Exception {
        ChartActivity screen = (ChartActivity) Host.start(ChartActivity.getIntent(RuntimeEnvironment.getApplication(), 0));
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // The wood index page has one row per wood, so two rows once the answer is bound.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // texts flattens row by row, giving name, value, name, value. A price is expected as
        // Double's own text, for example 1200.0 as "1200.0".
        assertEquals(List.of("原木", "" + price("中国木材指数", "原木", daysAgo(1)), "锯材", "" + price("中国木材指数", "锯材", daysAgo(1))),
                texts(rows, R.id.name, R.id.value));
        // Before any pick, the page shows yesterday's index.
        assertEquals(daysAgo(1), Host.texts(screen.findViewById(R.id.date_string)).get(0));

        // The click opens a DatePickerDialog, which pickDate then fills and confirms.
        screen.findViewById(R.id.date_string).performClick();
        pickDate(daysAgo(5));
        // The waited-for value comes from the second row, so both rows have reloaded once it
        // shows.
        waitFor(() -> texts(rows, R.id.value).contains("" + price("中国木材指数", "锯材", daysAgo(5))));
        assertEquals("" + price("中国木材指数", "原木", daysAgo(5)), texts(rows, R.id.value).get(0));
        // as does a tab opened after the pick
        View tabs = rows;
        while (!(tabs instanceof ViewPager)) tabs = (View) tabs.getParent();
        ((ViewPager) tabs).setCurrentItem(4);
        // Idling lets the pager create page 4's fragment and view before getPage is read.
        ShadowLooper.idleMainLooper();
        RecyclerView last = ((FragmentPagerItemAdapter) ((ViewPager) tabs).getAdapter()).getPage(4).getView().findViewById(R.id.recycler_view);
        // The later page must already use the picked day, here for the 二连浩特 platform.
        waitFor(() -> texts(last, R.id.value).contains("" + price("二连浩特", "锯材", daysAgo(5))));
    }

    @Test
    public void priceTrendPlotsEachDayOfTheRangeLabelledByDate() throws Exception {
        ChartActivity screen = (ChartActivity) Host.start(ChartActivity.getIntent(RuntimeEnvironment.getApplication(), 1));
        LineChart chart = screen.findViewById(R.id.lineRealTime);
        // Chart data stays null until the first answer is bound.
        waitFor(() -> chart.getData() != null);
        // Eight days, from eight days ago to yesterday: x the day's place, y its price.
        checkTrend(chart, 8, 8);

        // The range the calendar dialog hands back to the page.
        for (Object page : screen.getSupportFragmentManager().getFragments()) {
            // dateSelected is called directly on every PriceFragment, as the calendar would call
            // it. The range runs from four to two days ago, both ends included, so three entries.
            if (page instanceof PriceFragment) ((PriceFragment) page).dateSelected(daysAgo(4), daysAgo(2));
        }
        // The range counts as loaded once the set has three entries.
        waitFor(() -> chart.getData().getDataSetByIndex(0).getEntryCount() == 3);
        // Entries 0 to 2 are dated daysAgo(4), daysAgo(3) and daysAgo(2).
        checkTrend(chart, 4, 3);
        // Touching the chart's right end selects its last day for the marker.
        chart.layout(0, 0, 300, 200);
        // The arguments are downTime, eventTime, action, x, y and meta state; x = 300 is the
        // chart's right edge and y = 100 its middle.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 100, 0));
        // The marker keeps the touched row in a static field, which is read here.
        assertEquals(daysAgo(2), DetailsMarkerView.woodIndex.getWoodDate());
    }

    @Test
    public void areaPricesShowEachPlatformOnThePickedDay() throws Exception {
        // Index 2 opens the area price page.
        ChartActivity screen = (ChartActivity) Host.start(ChartActivity.getIntent(RuntimeEnvironment.getApplication(), 2));
        // The title is that of the page it starts on.
        assertEquals("地域价格走势", screen.getToolbar().getTitle().getText().toString());
        LineChart chart = screen.findViewById(R.id.line_chart);
        waitFor(() -> chart.getData() != null);
        // Before any pick, the page shows yesterday.
        checkPlatforms(chart, daysAgo(1));

        screen.findViewById(R.id.date).performClick();
        pickDate(daysAgo(10));
        // The first entry belongs to 中国木材指数, so the wait ends once its price for the picked day is
        // plotted.
        waitFor(() -> chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY() == price("中国木材指数", "原木", daysAgo(10)));
        checkPlatforms(chart, daysAgo(10));
    }

    /**
     * The expected day for index i is fromDaysAgo − i. x must be the index itself, and the axis
     * label is the date with its "yyyy-" dropped, leaving MM-dd.
     */
    private static void checkTrend(LineChart chart, int fromDaysAgo, int days) {
        LineDataSet set = chart.getData().getDataSetByIndex(0);
        assertEquals(days, set.getEntryCount());
        for (int i = 0; i < days; i++) {
            String date = daysAgo(fromDaysAgo - i);
            assertEquals(i, set.getEntryForIndex(i).getX(), 0);
            // The tolerance allows for y being stored as a float.
            assertEquals(price("中国木材指数", "原木", date), set.getEntryForIndex(i).getY(), 0.001);
            assertEquals(date.substring(5), chart.getXAxis().getValueFormatter().getFormattedValue(i));
        }
    }

    private static void checkPlatforms(LineChart chart, String date) {
        LineDataSet set = chart.getData().getDataSetByIndex(0);
        // The platforms must appear in this order, each labelled on the x axis by its own name.
        String[] platforms = {"中国木材指数", "太仓", "满洲里", "岚山", "二连浩特"};
        assertEquals(platforms.length, set.getEntryCount());
        for (int i = 0; i < platforms.length; i++) {
            assertEquals(price(platforms[i], "原木", date), set.getEntryForIndex(i).getY(), 0.001);
            assertEquals(platforms[i], chart.getXAxis().getValueFormatter().getFormattedValue(i));
        }
    }

    static void pickDate(String date) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based, so the date's month is lowered by one; substring(8) is
        // the day.
        dialog.updateDate(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(5, 7)) - 1, Integer.parseInt(date.substring(8)));
        // A positive click makes the dialog report the set date to its listener; idling then runs
        // what that listener posted.
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        ShadowLooper.idleMainLooper();
    }

    static String daysAgo(int days) {
        // Formats in the default time zone, in the same yyyy-MM-dd form that the server rows and
        // the date label use.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - days * DAY));
    }

    /**
     * The server's price of that wood on that platform and day.
     */
    static double price(String platform, String wood, String date) {
        // Scans the running server's rows; wood_price must be held as a Double for the cast below.
        for (Map<String, Object> one : ShopServer.get().part(HomeCalls.class).woodIndex) {
            if (one.get("wood_type").equals(platform) && one.get("wood_name").equals(wood) && one.get("wood_date").equals(date)) {
                return (Double) one.get("wood_price");
            }
        }
        // No matching row fails the test with the wanted key.
        throw new AssertionError("no index for " + platform + " " + wood + " " + date);
    }

    /**
     * The texts of those views in the list's shown rows, row by row.
     */
    static List<String> texts(RecyclerView list, int... ids) {
        // Pending adapter updates are run first so that the rows bound below are current.
        ShadowLooper.idleMainLooper();
        // The list is measured 1080 wide and at most 5000 tall, then laid out. Only then does
        // RecyclerView create child views, so only rows that fit are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : ids) {
                View view = list.getChildAt(i).findViewById(id);
                // A row without that id adds nothing, so the result can be shorter than rows ×
                // ids.
                if (view != null) texts.addAll(Host.texts(view));
            }
        }
        return texts;
    }

    /**
     * Runs the main looper until the condition holds; server answers arrive from other threads.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of idling and a 20 ms sleep, about four seconds, before the last check
        // decides.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
