/*
 * Checks that the title screen's network tip covers the screen while the connection is down and is
 * taken away once it returns, with the tip counted as shown whenever its view has a parent. The
 * test opens a screen through the shared host, then setConnected switches Robolectric's active
 * network and sends the connectivity broadcast, idling the main looper so the screen's receiver
 * has run before each assertion.
 */
package com.valdenex.common.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brivara.cmmall.app.Host;
import com.brivara.cmmall.app.TestSmartTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkTipTest {

    @Test
    public void tipCoversTheScreenWhileTheNetworkIsDown() throws Exception {
        // Host.open returns the started screen; the test reads its mTipView field directly.
        BaseTitleActivity activity = (TestSmartTabActivity) Host.open(TestSmartTabActivity.class.getName());
        // A freshly opened screen starts online, so the tip is not attached anywhere.
        assertNull(activity.mTipView.getParent());

        setConnected(false);
        assertNotNull(activity.mTipView.getParent());
        // Retry does nothing while still offline.
        activity.mTipView.findViewById(com.valdenex.common.R.id.retry).performClick();
        assertNotNull(activity.mTipView.getParent());

        setConnected(true);
        assertNull(activity.mTipView.getParent());
    }

    /**
     * Replaces the active network with a Wi-Fi entry in the connected or disconnected state and
     * broadcasts the change; without the broadcast the screen would not notice, and without idling
     * the receiver would not yet have run when the caller asserts.
     */
    private static void setConnected(boolean connected) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }
}
