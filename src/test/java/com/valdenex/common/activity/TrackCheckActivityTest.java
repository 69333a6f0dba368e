/*
 * Checks the track review screen against a track recorded through the AMap track client.
 * recordTrack plays the driver's side: it adds a terminal named "cm" plus the uuid, adds a track,
 * starts the track service and gathering, feeds simulated GPS fixes with given wall times, then
 * stops, returning the track id. Each test puts that id on an order as its driver trail id, starts
 * the screen with the order, idles the looper and compares the shown texts: places, time from
 * loading to unloading, arrival time and distance.
 */
package com.valdenex.common.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.TextView;

import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.OnTrackLifecycleListener;
import com.amap.api.track.TrackParam;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.brivara.cmmall.app.Host;
import com.valdenex.common.R;
import com.valdenex.common.bean.OrderDeliveryStatusVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackCheckActivityTest {
    /**
     * One service id for the terminal, the track and the TrackParam, so all three refer to the
     * same service.
     */
    private static final long SERVICE = 215418L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Formats and parses both order times and fix times in one pattern; JUnit builds a new test
     * instance per test, so each test has its own formatter.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    @Test
    public void finishedDeliveryShowsPlacesTimesAndDrivenTrack() throws Exception {
        // The driver's side, as NaviActivity runs it: terminal "cm" + uuid, a track, gathering
        // three GPS fixes, the last one after unloading.
        long trackId = recordTrack("T-1", new double[][]{{30.00, 120.00}, {30.10, 120.00}, {30.20, 120.00}},
                new String[]{"2026-12-01 08:10:00", "2026-12-01 09:30:00", "2026-12-01 11:00:00"});
        OrderDeliveryStatusVO order = order("T-1");
        // The screen finds the recorded track through this id, which the order holds as a string.
        order.setDriverTrailId(String.valueOf(trackId));

        TrackCheckActivity screen = (TrackCheckActivity) Host.start(TrackCheckActivity.getIntent(app, order));
        ShadowLooper.idleMainLooper();

        assertEquals("湖州南浔木材市场", text(screen, R.id.zhuangAddress));
        assertEquals("杭州余杭仓库", text(screen, R.id.xieAddress));
        // Loading at 08:00 and unloading at 10:35 give 2 hours and 35 minutes; the 11:00 fix lies
        // after unloading.
        assertEquals("2", text(screen, R.id.timehour));
        assertEquals("35", text(screen, R.id.timemin));
        // The arrival time shown is the order's unloading time.
        assertEquals("2026-12-01 10:35:00", text(screen, R.id.daodatime));
        // Only the two fixes between loading and unloading count: about 11.1 km.
        assertEquals("11.09", text(screen, R.id.juli));
    }

    @Test
    public void deliveryOnTheWayShowsTrackUpToNowWithoutDuration() throws Exception {
        // Times relative to now keep both fixes inside the loading window on whatever day the test
        // runs.
        long now = System.currentTimeMillis();
        long trackId = recordTrack("T-2", new double[][]{{30.00, 120.00}, {30.00, 120.10}},
                new String[]{format.format(now - 3_600_000), format.format(now - 1_800_000)});
        OrderDeliveryStatusVO order = order("T-2");
        order.setDeliveryStatus("P");
        order.setLoadingTime(format.format(now - 7_200_000));
        order.setUnloadingTime(null);
        order.setDriverTrailId(String.valueOf(trackId));

        TrackCheckActivity screen = (TrackCheckActivity) Host.start(TrackCheckActivity.getIntent(app, order));
        ShadowLooper.idleMainLooper();

        // With no unloading time, neither a duration nor an arrival time is shown.
        assertEquals("", text(screen, R.id.timehour));
        assertEquals("", text(screen, R.id.daodatime));
        // 0.1 degree of longitude at 30 degrees north: about 9.6 km.
        assertEquals("9.65", text(screen, R.id.juli));
    }

    @Test
    public void orderWithoutTrailShowsNoDistance() throws Exception {
        // No trail id is set: the duration still comes from the order's times, but the distance
        // stays blank.
        TrackCheckActivity screen = (TrackCheckActivity) Host.start(TrackCheckActivity.getIntent(app, order("T-3")));
        ShadowLooper.idleMainLooper();

        assertEquals("2", text(screen, R.id.timehour));
        assertEquals("", text(screen, R.id.juli));
    }

    private OrderDeliveryStatusVO order(String uuid) {
        OrderDeliveryStatusVO order = new OrderDeliveryStatusVO();
        order.setUuid(uuid);
        order.setDeliveryStatus("C");
        order.setTakeDeliveryPlace("湖州南浔木材市场");
        order.setDeliveryPlace("杭州余杭仓库");
        order.setLoadingTime("2026-12-01 08:00:00");
        order.setUnloadingTime("2026-12-01 10:35:00");
        return order;
    }

    /**
     * Records one finished track for the uuid and returns its id; points and times must have the
     * same length, one fix per entry.
     */
    private long recordTrack(String uuid, double[][] points, String[] times) throws Exception {
        // Fine location is granted so gathering can take the simulated GPS fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapTrackClient client = new AMapTrackClient(app);
        // One slot that the capture proxy fills; reused for both requests, so it is read straight
        // after each idle.
        Object[] answer = new Object[1];
        client.addTerminal(new AddTerminalRequest("cm" + uuid, SERVICE), capture(answer));
        // Idling lets the response callback run before answer is read and cast.
        ShadowLooper.idleMainLooper();
        long tid = ((AddTerminalResponse) answer[0]).getTid();
        client.addTrack(new AddTrackRequest(SERVICE, tid), capture(answer));
        ShadowLooper.idleMainLooper();
        long trackId = ((AddTrackResponse) answer[0]).getTrid();
        TrackParam param = new TrackParam(SERVICE, tid);
        param.setTrackId(trackId);
        // A lifecycle listener whose every method does nothing; the test waits by idling the
        // looper rather than through these callbacks.
        OnTrackLifecycleListener lifecycle = (OnTrackLifecycleListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OnTrackLifecycleListener.class}, (proxy, method, args) -> null);
        client.startTrack(param, lifecycle);
        client.setTrackId(trackId);
        client.startGather(lifecycle);
        ShadowLooper.idleMainLooper();

        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < points.length; i++) {
            // Each fix carries two clocks: the wall time from times, which the screen compares
            // with loading and unloading, and the elapsed realtime, which the 30-second advance
            // keeps rising from fix to fix.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(points[i][0]);
            fix.setLongitude(points[i][1]);
            fix.setTime(format.parse(times[i]).getTime());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(fix);
            ShadowLooper.idleMainLooper();
        }
        // Gathering and then the track are stopped before the id is handed to the screen.
        client.stopGather(lifecycle);
        client.stopTrack(param, lifecycle);
        ShadowLooper.idleMainLooper();
        return trackId;
    }

    /**
     * Builds a track listener that keeps the argument of any one-argument callback, such as the
     * add-terminal or add-track response, in answer[0]; other calls change nothing and return
     * null.
     */
    private static OnTrackListener capture(Object[] answer) {
        return (OnTrackListener) Proxy.newProxyInstance(OnTrackListener.class.getClassLoader(),
                new Class<?>[]{OnTrackListener.class}, (proxy, method, args) -> {
                    if (args != null && args.length == 1) answer[0] = args[0];
                    return null;
                });
    }

    private static String text(TrackCheckActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
