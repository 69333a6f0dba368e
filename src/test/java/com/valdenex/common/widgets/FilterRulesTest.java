/*
 * Builds single filter rows on their own, outside the menus, and taps their options or drags their
 * slider to check what getSelected, getData and the value label report. Multiple choice is a
 * static flag shared by every row and page. Setup pins all five flags to single choice before each
 * test, because a value left by an earlier test in the same JVM would change how every row
 * behaves.
 */
package com.valdenex.common.widgets;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdenex.common.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/**
 * The rows the filter pages are made of: option rows (single or multiple choice, folded to eight)
 * and range rows (slider marks scaled to the row's range).
 */
@RunWith(RobolectricTestRunner.class)
public class FilterRulesTest {

    /**
     * Twelve ports, four more than a folded row shows, so folding and unfolding each have
     * something to check.
     */
    private static final String[] PORTS = {"满洲里", "绥芬河", "二连浩特", "张家港", "太仓", "岚山", "日照", "青岛", "天津", "连云港", "黄埔", "钦州"};

    private MenuHostActivity activity;

    @Before
    public void open() {
        // Single choice, as the app starts; a menu of the goods kind turns multiple choice on for all rows.
        MenuFilterFragment.isDulChoose = false;
        Filter1Fragment.isDulChoose = false;
        Filter2Fragment.isDulChoose = false;
        Filter3Fragment.isDulChoose = false;
        ItemFilterRecycler.isDulChoose = false;
        activity = Robolectric.buildActivity(MenuHostActivity.class).setup().get();
    }

    @After
    public void reset() {
        // These tests switch on only the row flag, so only the row flag is restored.
        ItemFilterRecycler.isDulChoose = false;
    }

    @Test
    public void optionRowKeepsOneChoiceUnlessMultipleIsOn() {
        ItemFilterRecycler row = show(new ItemFilterRecycler(activity));
        row.setTitle("口岸").setData(PORTS);
        click(option(row, "满洲里"));
        click(option(row, "张家港"));
        // Tapping another option replaces the first; tapping the chosen option again clears it to
        // the empty string.
        assertEquals("张家港", row.getSelected());
        click(option(row, "张家港"));
        assertEquals("", row.getSelected());

        // The pages switch multiple choice on for every row, then reload the rows already set.
        ItemFilterRecycler.isDulChoose = true;
        row.reloadFrg();
        click(option(row, "太仓"));
        click(option(row, "满洲里"));
        click(option(row, "日照"));
        click(option(row, "太仓"));
        // 太仓 was tapped twice, so the second tap removed it, leaving 满洲里 and 日照 joined by a comma
        // with no space.
        assertEquals("满洲里,日照", row.getSelected());
        row.clear();
        assertEquals("", row.getSelected());
    }

    @Test
    public void optionRowShowsEightUntilUnfoldedAndUnfoldingDropsTheChoice() {
        ItemFilterRecycler row = show(new ItemFilterRecycler(activity));
        row.setTitle("口岸").setData(PORTS);
        // Counts adapter items, not attached children, so it measures what the row holds after
        // folding rather than what fits on screen.
        RecyclerViewCount rows = new RecyclerViewCount(row);
        assertEquals(8, rows.get());
        click(option(row, "青岛"));
        TextView openAll = row.findViewById(R.id.open_all);
        click(openAll);
        assertEquals("收起", openAll.getText().toString());
        assertEquals(12, rows.get());
        // Unfolding drops 青岛, which was chosen while folded, but a choice made after unfolding
        // sticks.
        assertEquals("", row.getSelected());
        click(option(row, "钦州"));
        assertEquals("钦州", row.getSelected());

        ItemFilterRecycler shortRow = show(new ItemFilterRecycler(activity));
        shortRow.setData(new String[]{"砂光", "贴面"});
        // With two options there is nothing to unfold; the toggle is INVISIBLE, which keeps its
        // space in the layout, not GONE.
        assertEquals(View.INVISIBLE, shortRow.findViewById(R.id.open_all).getVisibility());
    }

    @Test
    public void rangeRowScalesMarksToItsRangeAndClearsToTheWholeRange() {
        ItemFilterSeekbar range = show(new ItemFilterSeekbar(activity));
        range.setTitle("长度").setUnit("m").setLeftValue(0).setRightValue(240);
        // getData joins the left and right values with a comma; with nothing dragged they are the
        // bounds 0 and 240.
        assertEquals("0,240", range.getData());

        // Drag the right thumb to a third of the track, then the left one past it.
        MySeekBar bar = range.findViewById(R.id.seek_bar);
        // Starting at width minus one keeps the down event inside the view on the right thumb;
        // ending at a third of the track scales to about 240 / 3 = 80.
        drag(bar, bar.getWidth() - 1, bar.getWidth() / 3f);
        // The left thumb dragged toward the right edge stops at the right thumb, so both values
        // end equal.
        drag(bar, 0, bar.getWidth() - 1);
        String[] data = range.getData().split(",");
        assertEquals(data[0], data[1]);
        int right = Integer.parseInt(data[1]);
        // A tolerance of 6 lets the pixel-to-value mapping land a few units off 80.
        assertEquals(80, right, 6);
        // The label shows each value followed by the unit, with a tilde between the two.
        assertEquals(right + "m~" + right + "m", range.getValue().getText().toString());

        // clear puts both thumbs back on the row's bounds, not on zero.
        range.clear();
        assertEquals("0,240", range.getData());
        assertEquals("0m~240m", range.getValue().getText().toString());
    }

    /**
     * Shows the view alone under the toolbar.
     */
    private <T extends View> T show(T view) {
        ViewGroup root = activity.findViewById(R.id.root_view);
        // Index 0 is left alone; from index 1 on, which includes the selector MenuHostActivity
        // inserts there, every child is hidden so only the added view is laid out under it.
        for (int i = 1; i < root.getChildCount(); i++) {
            root.getChildAt(i).setVisibility(View.GONE);
        }
        root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShadowLooper.idleMainLooper();
        return view;
    }

    private static View option(View row, String text) {
        androidx.recyclerview.widget.RecyclerView list = row.findViewById(R.id.item_filter_recycler_view);
        // Idles first so the RecyclerView has bound its children; only attached children are
        // searched, so an option past the folded eight cannot be found until the row is unfolded.
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.filter_title);
            if (text.equals(title.getText().toString())) {
                return title;
            }
        }
        throw new AssertionError("no option " + text);
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void drag(View view, float from, float to) {
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // Down, one move halfway, then up, 10 ms apart, all at half height so the gesture stays on
        // the track's line.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, to, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Rows the option list shows after a layout pass.
     */
    private static class RecyclerViewCount {
        private final androidx.recyclerview.widget.RecyclerView list;

        RecyclerViewCount(View row) {
            list = row.findViewById(R.id.item_filter_recycler_view);
        }

        int get() {
            ShadowLooper.idleMainLooper();
            return list.getAdapter().getItemCount();
        }
    }
}
