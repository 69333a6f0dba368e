package com.calravo.data.view;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.brivara.cmmall.app.Host;
import com.brivara.cmmall.app.MainActivity;
import com.calravo.data.R;
import com.valdenex.common.event.SwitchTabEvent;
import com.valdenex.common.widgets.LazyLoadFragment;
import com.valdenex.core.basemvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import androidx.fragment.app.FragmentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The market page as the main screen's tab 4, and the lazy loading its pages rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketTabTest {

    @Test
    public void positionFourShowsTheMarketPage() throws Exception {
        MainActivity main = (MainActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("position", 4));
        assertEquals(4, main.getCurrentTab());
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(page instanceof DataFragment && page.isVisible());
        WebView webView = page.getView().findViewById(R.id.wv_webview);
        assertEquals("https://www.timber-market.example/cmh5/webPrice/index", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // Going home hides the market page; coming back shows the same page again.
        EventBus.getDefault().post(new SwitchTabEvent(0));
        ShadowLooper.idleMainLooper();
        assertTrue(page.isHidden());
        EventBus.getDefault().post(new SwitchTabEvent(4));
        ShadowLooper.idleMainLooper();
        assertTrue(page.isVisible());
    }

    /**
     * Counts its loads; its view is a bare View.
     */
    public static class CountingPage extends LazyLoadFragment<BasePresenter> {
        int loads;

        @Override
        protected BasePresenter createPresenter() {
            return null;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.layout_data_home;
        }

        @Override
        protected void init(View view) {
        }

        @Override
        protected void loadData() {
            loads++;
        }
    }

    @Test
    public void aPageLoadsOnceWhenFirstShownAndAgainForANewView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CountingPage hidden = new CountingPage();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, hidden).hide(hidden).commitNow();
        assertEquals(0, hidden.loads);
        activity.getSupportFragmentManager().beginTransaction().show(hidden).commitNow();
        assertEquals(1, hidden.loads);
        activity.getSupportFragmentManager().beginTransaction().hide(hidden).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(hidden).commitNow();
        assertEquals(1, hidden.loads);

        // Inside a pager, only the selected page loads.
        CountingPage unselected = new CountingPage();
        unselected.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, unselected).commitNow();
        assertEquals(0, unselected.loads);
        unselected.setUserVisibleHint(true);
        assertEquals(1, unselected.loads);

        // A new view (detached, then attached again) loads again.
        activity.getSupportFragmentManager().beginTransaction().detach(unselected).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(unselected).commitNow();
        assertEquals(2, unselected.loads);
    }
}
