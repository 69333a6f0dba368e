/*
 * Starts MainActivity with position 4 and checks the data tab: its button is checked, and a
 * visible DataFragment fills the main container. That fragment's WebView must have loaded the
 * market price URL with JavaScript on. Switching to tab 0 and back by SwitchTabEvent must hide the
 * page and then show the very object kept from the first lookup.
 */
package com.calravo.data.view;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.brivara.cmmall.app.Host;
import com.brivara.cmmall.app.MainActivity;
import com.brivara.cmmall.app.MainActivityTest;
import com.calravo.data.R;
import com.valdenex.common.event.SwitchTabEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The market page as the main screen's tab 4.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketTabTest {

    @Test
    public void positionFourShowsTheMarketPage() throws Exception {
        MainActivity main = (MainActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("position", 4));
        assertEquals(R.id.tab_data, MainActivityTest.checked(main));
        // Kept as a reference so that after the round trip the same instance, not a fresh lookup,
        // is checked.
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(page instanceof DataFragment && page.isVisible());
        WebView webView = page.getView().findViewById(R.id.wv_webview);
        // The shadow records the URL passed to loadUrl; nothing is fetched.
        assertEquals("https://www.timber-market.example/cmh5/webPrice/index", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // Going home hides the market page; coming back shows the same page again.
        EventBus.getDefault().post(new SwitchTabEvent(0));
        // The tab switch takes effect only once the main looper runs what the post queued.
        ShadowLooper.idleMainLooper();
        assertTrue(page.isHidden());
        EventBus.getDefault().post(new SwitchTabEvent(4));
        ShadowLooper.idleMainLooper();
        assertTrue(page.isVisible());
    }
}
