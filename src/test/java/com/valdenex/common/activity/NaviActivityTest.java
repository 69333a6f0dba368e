package com.valdenex.common.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviType;
import com.brivara.cmmall.app.Host;
import com.valdenex.common.GDManager;
import com.valdenex.common.R;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.Coordinates;
import com.valdenex.common.bean.OrderDeliveryStatusVO;
import com.valdenex.common.http.Api;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import shopserver.NaviCalls;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NaviActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @Before
    public void freshTrackClient() {
        // The app keeps one track client per process; each test starts as a fresh process would.
        GDManager.getInstance().setaMapTrackClient(null);
        GDManager.getInstance().setNaviActivity(null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void deliveryChainRunsFromServerStatusToNavigationPage() throws Exception {
        seed("N-1", "P", "浙E12345");
        NaviActivity screen = open(status("N-1"));

        // Terminal, new track, its id saved on the server, track service and gathering started,
        // then the navigation page asked for, with this screen as its callback.
        waitFor(() -> AmapNaviPage.getInstance().getCallback() == screen);
        String trailId = NaviCalls.deliveries.get("N-1").getDriverTrailId();
        assertNotNull(trailId);
        assertEquals(Long.parseLong(trailId), GDManager.getInstance().getTrackParam().getTrackId());
        assertEquals(AmapNaviType.DRIVER, AmapNaviPage.getInstance().getNaviType());
        // AMap's navigation core is native Arm code: here the SDK gives up before it starts
        // MyAmapRouteActivity, so no page is started.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The page it would start is joined: declared in the manifest.
        assertNotNull(app.getPackageManager().resolveActivity(new Intent(app, MyAmapRouteActivity.class), 0));

        // The page's bottom bar: buyer's name and phone; its call button dials the buyer while
        // the goods are on the way (P).
        View bottom = screen.getCustomNaviBottomView();
        assertEquals("杭州木业有限公司", ((TextView) bottom.findViewById(R.id.tenantname)).getText().toString());
        assertEquals("13900000002", ((TextView) bottom.findViewById(R.id.phone)).getText().toString());
        bottom.findViewById(R.id.callphone).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());

        // Leaving the navigation page closes this screen too.
        screen.onExitPage(0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void secondVisitReusesTheSavedTrack() throws Exception {
        seed("N-2", "T", "浙E67890");
        NaviActivity first = open(status("N-2"));
        waitFor(() -> AmapNaviPage.getInstance().getCallback() == first);
        long trackId = GDManager.getInstance().getTrackParam().getTrackId();
        long terminalId = GDManager.getInstance().getTrackParam().getTid();
        first.finish();

        GDManager.getInstance().setaMapTrackClient(null);
        GDManager.getInstance().setNaviActivity(null);
        NaviActivity second = open(status("N-2"));
        waitFor(() -> AmapNaviPage.getInstance().getCallback() == second);
        assertEquals(trackId, GDManager.getInstance().getTrackParam().getTrackId());
        assertEquals(terminalId, GDManager.getInstance().getTrackParam().getTid());

        // Before loading (T) the call button dials the seller.
        second.getCustomNaviBottomView().findViewById(R.id.callphone).performClick();
        assertEquals("tel:13900000001", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedRouteOffersAmapAppAndCloses() throws Exception {
        seed("N-5", "P", "浙E22222");
        // Without AMap's own app, the pick only tells so.
        NaviActivity screen = open(status("N-5"));
        screen.onCalculateRouteFailure(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertEquals("您的手机暂未安装高德地图导航！", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(screen.isFinishing());

        // With it installed, "高德导航" (the first choice) opens it. (The first screen's onDestroy
        // would clear its registration.)
        GDManager.getInstance().setNaviActivity(null);
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);
        screen = open(status("N-5"));
        screen.onCalculateRouteFailure(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertEquals("androidamap://navi", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void orderWithoutShipNumberClosesWithoutNavigation() throws Exception {
        seed("N-3", "P", "");
        NaviActivity screen = open(status("N-3"));
        waitFor(screen::isFinishing);
        ShadowLooper.idleMainLooper();
        // CommonToast shows its text in a view of its own.
        assertEquals("当前运单未绑定车船号，无法提供导航!", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertNotEquals(screen, AmapNaviPage.getInstance().getCallback());
    }

    @Test
    public void cityChangesAreUploadedOncePerChange() throws Exception {
        seed("N-4", "P", "浙E11111");
        app.getSharedPreferences("CITYLOCATION", 0).edit().clear().commit();
        NaviActivity screen = open(status("N-4"));

        screen.mLocationListener.onLocationChanged(fix("浙江省", "湖州市"));
        waitFor(() -> trails("N-4") == 1);
        screen.mLocationListener.onLocationChanged(fix("浙江省", "湖州市"));
        screen.mLocationListener.onLocationChanged(fix("浙江省", "杭州市"));
        waitFor(() -> trails("N-4") == 2);
        assertEquals(Arrays.asList(
                "{\"beforeProvince\":\"浙江省\",\"beforeCity\":\"湖州市\",\"afterProvince\":\"浙江省\",\"afterCity\":\"湖州市\"}",
                "{\"beforeProvince\":\"浙江省\",\"beforeCity\":\"湖州市\",\"afterProvince\":\"浙江省\",\"afterCity\":\"杭州市\"}"),
                NaviCalls.trails.get("N-4"));
    }

    private static void seed(String uuid, String status, String shipNo) {
        OrderDeliveryStatusVO delivery = new OrderDeliveryStatusVO();
        delivery.setUuid(uuid);
        delivery.setDeliveryStatus(status);
        delivery.setShipNo(shipNo);
        delivery.setDeliveryPlace("杭州余杭仓库");
        Coordinates to = new Coordinates();
        to.setLat("30.42");
        to.setLng("120.30");
        delivery.setDeliveryCoordinatesObject(to);
        delivery.setPurchaseTenantName("杭州木业有限公司");
        delivery.setPurchaseContractName("王五");
        delivery.setPurchaseContractMobile("13900000002");
        delivery.setSellContractName("李四");
        delivery.setSellContractMobile("13900000001");
        NaviCalls.deliveries.put(uuid, delivery);
    }

    /**
     * The delivery's status as the delivery screens get it from the server.
     */
    private static OrderDeliveryStatusVO status(String uuid) {
        return Api.get().deliveryInfo(new BaseRequest<>(uuid)).blockingFirst().data;
    }

    private NaviActivity open(OrderDeliveryStatusVO status) throws Exception {
        return (NaviActivity) Host.start(NaviActivity.getIntent(app, status));
    }

    private static AMapLocation fix(String province, String city) {
        AMapLocation location = new AMapLocation("gps");
        location.setProvince(province);
        location.setCity(city);
        return location;
    }

    private static int trails(String uuid) {
        return NaviCalls.trails.containsKey(uuid) ? NaviCalls.trails.get(uuid).size() : 0;
    }

    /**
     * Runs the main looper until the condition holds; server answers arrive from other threads.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
