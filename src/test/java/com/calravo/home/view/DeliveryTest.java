/*
 * Before each test, NaviCalls.deliveries is seeded with three deliveries in statuses T, P and C.
 * The tests then check the driver's current list, the all-deliveries screen's per-status tabs and
 * the detail screen against them. Rows are recognised by order number and delivery number joined
 * as "O-n/N-id". Activities started by a click are taken from the application shadow's queue and
 * launched with Host.start. The second test adds a delivery whose coordinates lack a longitude and
 * checks that it is left out while the other rows still show.
 */
package com.calravo.home.view;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivara.cmmall.app.Host;
import com.calravo.home.R;
import com.valdenex.common.bean.OrderDeliveryStatusVO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import shopserver.NaviCalls;
import shopserver.ShopServer;

import static com.calravo.home.view.ChartTest.texts;
import static com.calravo.home.view.ChartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A driver's deliveries: listed by status and detailed.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {
    /**
     * Started activities are recorded on this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @Before
    public void deliveries() {
        // The map is static and shared with other tests and the server, so it is cleared before
        // reseeding.
        NaviCalls.deliveries.clear();
        seed("D1", "T", "O-1");
        seed("D2", "P", "O-2");
        seed("D3", "C", "O-3");
    }

    @Test
    public void deliveriesShowWhatEachStatusAllows() throws Exception {
        DeliverActivity screen = (DeliverActivity) Host.open("/home/deliver_list");
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        // The current ones only: waiting (T) may start, on the way (P) may be navigated and completed.
        waitFor(() -> texts(rows, R.id.orderno).equals(List.of("O-1/N-D1", "O-2/N-D2")));
        // Each list is start, complete, navigate: the waiting row may only start, and the row on
        // the way may complete and navigate.
        assertEquals(List.of(true, false, false), shown(rows.getChildAt(0)));
        assertEquals(List.of(false, true, true), shown(rows.getChildAt(1)));
        // seed gives every delivery the same coordinates, so both rows show the same distance
        // text.
        assertEquals(List.of("约11.12公里", "约11.12公里"), texts(rows, R.id.juli));

        // All deliveries, by status tab; a finished one says so.
        screen.findViewById(R.id.allList).performClick();
        // The click only records the intent; Host.start launches it.
        MyDeliverAllActivity all = (MyDeliverAllActivity) Host.start(shadowOf(app).getNextStartedActivity());
        List<RecyclerView> tabs = new ArrayList<>();
        // One fragment per status tab: from the checks below, tab 0 holds waiting, tab 1 on the
        // way and tab 2 finished.
        for (androidx.fragment.app.Fragment page : all.getSupportFragmentManager().getFragments()) {
            tabs.add(page.getView().findViewById(R.id.recycler_view));
        }
        // The tabs load at once and their answers come back in any order.
        waitFor(() -> texts(tabs.get(2), R.id.juli).equals(List.of("配送完成"))
                && texts(tabs.get(0), R.id.orderno).equals(List.of("O-1/N-D1"))
                && texts(tabs.get(1), R.id.orderno).equals(List.of("O-2/N-D2")));
        // A finished row offers none of the three actions.
        assertEquals(List.of(false, false, false), shown(tabs.get(2).getChildAt(0)));

        ShadowLooper.idleMainLooper();
        // Row 1 of the current list is D2, the delivery on the way.
        rows.getChildAt(1).findViewById(R.id.checkDetail).performClick();
        MyDeliverDetailActivity detail = (MyDeliverDetailActivity) Host.start(shadowOf(app).getNextStartedActivity());
        // The detail screen loads the pick-up address; it matches seed's take-delivery place.
        waitFor(() -> ((TextView) detail.findViewById(R.id.zhuangAddress)).getText().toString().equals("湖州南浔木材市场"));
        assertEquals("杭州余杭仓库", ((TextView) detail.findViewById(R.id.xieAddress)).getText().toString());
    }

    @Test
    public void aDeliveryWithoutItsLongitudeHidesNoOther() throws Exception {
        // Seeded after the @Before step, so four deliveries are held.
        seed("D0", "T", "O-0");
        // The delivery coordinates keep only a latitude.
        NaviCalls.deliveries.get("D0").setDeliveryCoordinates("{\"lat\":\"30.42\"}");
        DeliverActivity screen = (DeliverActivity) Host.open("/home/deliver_list");
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        // D0 is missing from the current list while D1 and D2 still show.
        waitFor(() -> texts(rows, R.id.orderno).equals(List.of("O-1/N-D1", "O-2/N-D2")));

        screen.findViewById(R.id.allList).performClick();
        MyDeliverAllActivity all = (MyDeliverAllActivity) Host.start(shadowOf(app).getNextStartedActivity());
        // Fragment 0 is the waiting tab, where D0 would also belong by status.
        RecyclerView waiting = all.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        waitFor(() -> texts(waiting, R.id.orderno).equals(List.of("O-1/N-D1")));
    }

    /**
     * Whether the row offers to start, to complete and to navigate.
     */
    private static List<Boolean> shown(View row) {
        return List.of(row.findViewById(R.id.beginDeliver).getVisibility() == View.VISIBLE,
                row.findViewById(R.id.deliverDone).getVisibility() == View.VISIBLE,
                row.findViewById(R.id.checkNavi).getVisibility() == View.VISIBLE);
    }

    /**
     * The uuid also forms the delivery number, "N-" + uuid. Putting into the shared map replaces
     * any earlier delivery with the same uuid. Every delivery gets the same places and
     * coordinates.
     */
    static void seed(String uuid, String status, String orderNo) {
        OrderDeliveryStatusVO delivery = new OrderDeliveryStatusVO();
        delivery.setUuid(uuid);
        delivery.setDeliveryNo("N-" + uuid);
        delivery.setOrderNo(orderNo);
        delivery.setDeliveryStatus(status);
        delivery.setDeliveryTime("2026-12-01 08:00:00");
        delivery.setTakeDeliveryPlace("湖州南浔木材市场");
        delivery.setTakeDeliveryCoordinates("{\"lat\":\"30.52\",\"lng\":\"120.30\"}");
        delivery.setDeliveryPlace("杭州余杭仓库");
        delivery.setDeliveryCoordinates("{\"lat\":\"30.42\",\"lng\":\"120.30\"}");
        delivery.setGoodsInfo("[{\"goodsName\":\"樟子松原木\",\"goodsNum\":10,\"basicPriceUnit\":\"方\"}]");
        delivery.setPurchaseTenantName("杭州木业有限公司");
        delivery.setSellTenantName("临沂华森木业有限公司");
        delivery.setSellContractName("李四");
        delivery.setSellContractMobile("13900000001");
        delivery.setPurchaseContractName("王五");
        delivery.setPurchaseContractMobile("13900000002");
        NaviCalls.deliveries.put(uuid, delivery);
    }
}
