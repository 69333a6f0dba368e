package com.valdenex.common.widgets;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The pager under the goods detail tabs, the filter menus and the wood guide: its height and
 * its swiping.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomViewPagerTest {

    @Test
    public void wrapContentHeightFollowsTheCurrentOrTheTallestPage() {
        CustomViewPager pager = pager(100, 300, 200);
        assertEquals(100, measure(pager));
        pager.setCurrentItem(1, false);
        assertEquals(300, measure(pager));
        pager.setCurrentItem(2, false);
        assertEquals(200, measure(pager));

        pager.setIsScroll(1);
        assertEquals(300, measure(pager));
    }

    @Test
    public void swipingCanBeSwitchedOff() {
        CustomViewPager pager = pager(100, 300);
        pager.setCanScroll(false);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
    }

    /**
     * A pager of plain pages of these heights in a screen, laid out once.
     */
    private static CustomViewPager pager(int... heights) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomViewPager pager = new CustomViewPager(activity);
        pager.setOffscreenPageLimit(heights.length);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return heights.length;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                page.setMinimumHeight(heights[position]);
                container.addView(page);
                return page;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        activity.setContentView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        measure(pager);
        return pager;
    }

    /**
     * Measures and lays out again, as the pager's users ask for when the page changes.
     */
    private static int measure(CustomViewPager pager) {
        pager.requestLayout();
        pager.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        pager.layout(0, 0, 320, pager.getMeasuredHeight());
        return pager.getMeasuredHeight();
    }
}
