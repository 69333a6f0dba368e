package com.calravo.home.view;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivara.cmmall.app.Host;
import com.calravo.home.R;
import com.valdenex.common.bean.OrderDeliveryStatusVO;
import com.zhihu.matisse.Matisse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import shopserver.HomeCalls;
import shopserver.NaviCalls;
import shopserver.ShopServer;

import static com.calravo.home.view.ChartTest.texts;
import static com.calravo.home.view.ChartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A driver's deliveries: listed by status, detailed, loaded with pictures and completed.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @Before
    public void deliveries() {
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
        assertEquals(List.of(true, false, false), shown(rows.getChildAt(0)));
        assertEquals(List.of(false, true, true), shown(rows.getChildAt(1)));
        assertEquals(List.of("约11.12公里", "约11.12公里"), texts(rows, R.id.juli));

        // All deliveries, by status tab; a finished one says so.
        screen.findViewById(R.id.allList).performClick();
        MyDeliverAllActivity all = (MyDeliverAllActivity) Host.start(shadowOf(app).getNextStartedActivity());
        List<RecyclerView> tabs = new ArrayList<>();
        for (androidx.fragment.app.Fragment page : all.getSupportFragmentManager().getFragments()) {
            tabs.add(page.getView().findViewById(R.id.recycler_view));
        }
        waitFor(() -> texts(tabs.get(2), R.id.juli).equals(List.of("配送完成")));
        assertEquals(List.of("O-1/N-D1"), texts(tabs.get(0), R.id.orderno));
        assertEquals(List.of("O-2/N-D2"), texts(tabs.get(1), R.id.orderno));
        assertEquals(List.of(false, false, false), shown(tabs.get(2).getChildAt(0)));

        ShadowLooper.idleMainLooper();
        rows.getChildAt(1).findViewById(R.id.checkDetail).performClick();
        MyDeliverDetailActivity detail = (MyDeliverDetailActivity) Host.start(shadowOf(app).getNextStartedActivity());
        waitFor(() -> ((TextView) detail.findViewById(R.id.zhuangAddress)).getText().toString().equals("湖州南浔木材市场"));
        assertEquals("杭州余杭仓库", ((TextView) detail.findViewById(R.id.xieAddress)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loadingNeedsPicturesThenCompletingTakesTheUnloadingOnes() throws Exception {
        File picture = File.createTempFile("load", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        OrderDeliveryStatusVO delivery = NaviCalls.deliveries.get("D1");
        Activity start = Host.start(MyDeliverUploadPicAndVideoActivity.getIntent(app, delivery).putExtra("flag", "begindeliver"));
        waitFor(() -> Host.texts(start.findViewById(R.id.submit)).contains("出发"));
        // Without a picture nothing is sent.
        start.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("T", delivery.getDeliveryStatus());

        pick(start, picture);
        waitFor(() -> ShopServer.get().part(HomeCalls.class).uploads.contains(picture.getName()));
        waitFor(() -> !dialogShown());
        start.findViewById(R.id.submit).performClick();
        waitFor(() -> delivery.getDeliveryStatus().equals("P"));
        assertTrue(delivery.getLoadingPhotosUrl().endsWith(picture.getName()));

        Activity done = Host.start(MyDeliverUploadPicAndVideoActivity.getIntent(app, delivery).putExtra("flag", "deliverdone"));
        waitFor(() -> Host.texts(done.findViewById(R.id.submit)).contains("确认送达"));
        pick(done, picture);
        waitFor(() -> ShopServer.get().part(HomeCalls.class).uploads.stream().filter(picture.getName()::equals).count() == 2);
        waitFor(() -> !dialogShown());
        done.findViewById(R.id.submit).performClick();
        waitFor(() -> delivery.getDeliveryStatus().equals("C"));
        assertTrue(delivery.getUnloadingPhotosUrl().endsWith(picture.getName()));
    }

    /**
     * Adds a picture from the album, as its user would: the picture button, "from the album", the
     * storage permission allowed, the picture picked.
     */
    private static void pick(Activity screen, File picture) throws Exception {
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.uploadpic).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(com.valdenex.common.R.id.text2).performClick();
        ShadowLooper.idleMainLooper();
        // Asked the first time only.
        if (shadowOf(screen).getLastRequestedPermission() != null) Host.allow(screen);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<Uri> picked = new ArrayList<>(List.of(Uri.fromFile(picture)));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, picked));
        ShadowLooper.idleMainLooper();
    }

    private static boolean dialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * Whether the row offers to start, to complete and to navigate.
     */
    private static List<Boolean> shown(View row) {
        return List.of(row.findViewById(R.id.beginDeliver).getVisibility() == View.VISIBLE,
                row.findViewById(R.id.deliverDone).getVisibility() == View.VISIBLE,
                row.findViewById(R.id.checkNavi).getVisibility() == View.VISIBLE);
    }

    private static void seed(String uuid, String status, String orderNo) {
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
