/*
 * Robolectric tests of the main screen's tab bar. The first test opens the app through Host with
 * an empty name and checks three things: the home tab is checked, the HTTP client exists, and all
 * five tab labels are on screen. The second test checks that the tab follows the "position" extra
 * and later SwitchTabEvents posted on EventBus. checked reads the bar's state and is shared with
 * other packages' tests.
 */
package com.brivara.cmmall.app;

import android.content.Intent;
import android.widget.RadioGroup;

import com.valdenex.common.event.SwitchTabEvent;
import com.valdenex.common.http.Api;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void appStartsToMainScreenOnHome() throws Exception {
        // The cast holds only while Host.open hands back the main screen itself.
        MainActivity main = (MainActivity) Host.open("");
        assertEquals(R.id.tab_home, checked(main));
        // MyApplication.onCreate ran whole: HTTP is set up.
        assertNotNull(Api.get());
        assertTrue(Host.texts(main.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("首页", "商城", "购物车", "我的", "行情")));
    }

    @Test
    public void positionExtraAndSwitchTabEventPickTheTab() throws Exception {
        // A "position" of 2 must select the cart button.
        MainActivity main = (MainActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("position", 2));
        assertEquals(R.id.tab_cart, checked(main));

        EventBus.getDefault().post(new SwitchTabEvent(4));
        // Idling the main looper runs whatever the post queued there, before the checked button is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.tab_data, checked(main));

        // Out of range: the tab stays.
        EventBus.getDefault().post(new SwitchTabEvent(7));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.tab_data, checked(main));
    }

    /**
     * The tab bar's checked button.
     */
    public static int checked(MainActivity main) {
        // RadioGroup gives -1 here when no button is checked, so a test comparing against a tab id
        // fails rather than throws.
        return ((RadioGroup) main.findViewById(R.id.main_tabs)).getCheckedRadioButtonId();
    }
}
