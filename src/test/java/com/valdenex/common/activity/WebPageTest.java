/*
 * Tests the two web screens, each opened with the intent its own getIntent builds. Robolectric's
 * WebView shadow records the last loaded address, holds the chrome client and keeps a history only
 * as the test pushes it, so title changes and back taps can be driven by hand. The rules checked:
 * a title given by the opener wins over the page's own, without one the page's title shows, and
 * the back button walks the page history before it closes the screen.
 */
package com.valdenex.common.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivara.cmmall.app.Host;
import com.valdenex.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web pages, opened with the intents the app builds.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * Robolectric's WebView only records this address; nothing is fetched.
     */
    private static final String URL = "https://www.market-portal.example/cloud/index/";

    @Test
    public void webViewWithTitleShowsTheGivenTitleAndLoadsTheUrl() throws Exception {
        Activity page = Host.start(WebViewWithTitleActivity.getIntent(RuntimeEnvironment.getApplication(), URL, "云平台"));
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals("云平台", title(page));
        // A title given by the opener stays when the page reports its own.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Cloud");
        assertEquals("云平台", title(page));
    }

    @Test
    public void withoutAGivenTitleThePageTitleShows() throws Exception {
        Activity page = Host.start(WebViewWithTitleActivity.getIntent(RuntimeEnvironment.getApplication(), URL));
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        // With no title given, the bar stays empty until the page reports one.
        assertEquals("", title(page));
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "汇率换算");
        assertEquals("汇率换算", title(page));
    }

    @Test
    public void backWalksThePageHistoryBeforeClosing() throws Exception {
        Activity page = Host.start(WebViewWithTitleActivity.getIntent(RuntimeEnvironment.getApplication(), URL));
        WebView webView = page.findViewById(R.id.webView);
        // The page followed a link: the shadow keeps history only as told.
        shadowOf(webView).pushEntryToHistory(URL);
        shadowOf(webView).pushEntryToHistory(URL + "detail");
        page.findViewById(R.id.iv_left).performClick();
        // First tap: there is an entry to go back to, so the view goes back one step instead of
        // the screen closing.
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertEquals(URL, webView.getUrl());
        assertTrue(!page.isFinishing());
        // Second tap: one entry is left and no step back remains, so the screen closes.
        page.findViewById(R.id.iv_left).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void webViewActivityLoadsTheUrlUnderAnUntitledToolbar() throws Exception {
        Activity page = Host.start(WebViewActivity.getIntent(RuntimeEnvironment.getApplication(), URL));
        assertEquals(URL, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("", title(page));
        // The back label beside the toolbar is empty as well.
        assertEquals("", ((TextView) page.findViewById(R.id.tv_back_title)).getText().toString());
    }

    /**
     * Reads the toolbar title's current text; a title never set reads as an empty string.
     */
    static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
    }
}
