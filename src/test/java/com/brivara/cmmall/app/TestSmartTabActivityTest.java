/*
 * Opens the /app/test route and checks its pager. It starts with three pages, the first showing
 * "Item 1", and each click on the toolbar's left image removes one page until none remain. A
 * further click leaves the count at zero.
 */
package com.brivara.cmmall.app;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TestSmartTabActivityTest {

    @Test
    public void routeShowsThreePagesAndLeftClickRemovesOneDownToNone() throws Exception {
        TestSmartTabActivity activity = (TestSmartTabActivity) Host.open("/app/test");
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(Host.texts(activity.getWindow().getDecorView()).contains("Item 1"));
        // left is the page count expected after each click: 2, then 1, then 0.
        for (int left = 2; left >= 0; left--) {
            activity.getToolbar().getLeftImage().performClick();
            assertEquals(left, pager.getAdapter().getCount());
            // The removed page's list leaves the pager: pages 0 and 1 stay shown while they exist.
            assertEquals(Math.min(left, 2), pager.getChildCount());
        }
        // With every page removed, no list row text is left on screen.
        assertFalse(Host.texts(activity.getWindow().getDecorView()).contains("Item 1"));
        // Nothing left: the click does nothing more.
        activity.getToolbar().getLeftImage().performClick();
        assertEquals(0, pager.getAdapter().getCount());
    }
}
