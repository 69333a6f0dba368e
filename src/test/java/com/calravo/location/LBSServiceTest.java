/*
 * Checks that LBSService turns an AMap location fix into a LocationEvent on the default EventBus.
 * The test binds the service through Robolectric and starts location through its binder. A
 * Receiver is registered on the bus, and the fix is fed straight to the service's listener. One
 * event must arrive carrying the fix's latitude, longitude and city.
 */
package com.calravo.location;

import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.valdenex.common.event.LocationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LBSServiceTest {

    public static class Receiver {
        final List<LocationEvent> events = new ArrayList<>();

        @Subscribe
        public void onLocationEvent(LocationEvent event) {
            events.add(event);
        }
    }

    @Test
    public void locationFromAmapIsPostedAsLocationEvent() {
        // Bound as HomePresenter binds it; startLocation asks AMap for one fix.
        LBSService service = Robolectric.buildService(LBSService.class).create().get();
        LBSService.MyBinder binder = (LBSService.MyBinder) service.onBind(new Intent(RuntimeEnvironment.getApplication(), LBSService.class));
        binder.startLocation();

        Receiver receiver = new Receiver();
        // Registered after startLocation, so only events posted from the listener call below are
        // counted.
        EventBus.getDefault().register(receiver);
        try {
            // The fix as AMap hands it to the listener.
            AMapLocation location = new AMapLocation("gps");
            location.setLatitude(30.27);
            location.setLongitude(120.15);
            location.setCity("杭州市");
            // With EventBus's default posting mode the event is delivered on this thread during
            // the call, so it is in the list before the receiver is unregistered.
            service.mLocationListener.onLocationChanged(location);
        } finally {
            // Unregistering in finally keeps the default bus from holding the receiver after a
            // failure.
            EventBus.getDefault().unregister(receiver);
        }

        assertEquals(1, receiver.events.size());
        LocationEvent event = receiver.events.get(0);
        assertEquals(30.27, event.latitude, 1e-9);
        assertEquals(120.15, event.longitude, 1e-9);
        assertEquals("杭州市", event.city);
    }
}
