package com.brivara.cmmall.app;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TestSmartTabActivityTest {

    @Test
    public void routeShowsThreePagesAndLeftClickRemovesOneDownToNone() throws Exception {
        TestSmartTabActivity activity = (TestSmartTabActivity) Host.open("/app/test");
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        for (int left = 2; left >= 0; left--) {
            activity.getToolbar().getLeftImage().performClick();
            assertEquals(left, pager.getAdapter().getCount());
        }
        // Nothing left: the click does nothing more.
        activity.getToolbar().getLeftImage().performClick();
        assertEquals(0, pager.getAdapter().getCount());
    }
}
