/*
 * Walks one delivery through MyDeliverUploadPicAndVideoActivity: first with flag "begindeliver",
 * from waiting to on the way, then with "deliverdone", to completed. Each round checks the submit
 * label and adds a PNG through the album flow in pick. It then waits for HomeCalls.uploads to
 * record the file and for any dialog to close. Finally it submits and waits for the delivery's
 * status and photo URL to change. The class saves the server's base-URL system property before
 * starting its own server and restores it after its tests.
 */
package com.calravo.home.view;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.brivara.cmmall.app.Host;
import com.calravo.home.R;
import com.valdenex.common.bean.OrderDeliveryStatusVO;
import com.zhihu.matisse.Matisse;

import org.junit.AfterClass;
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

import static com.calravo.home.view.ChartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A delivery loaded with pictures, then completed. Native graphics decode the picked picture; they
 * run in a sandbox of their own, with a server of their own: the other tests' server address is
 * given back after.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeliveryUploadTest {
    /**
     * The property as it was before this class started its server; when it was unset, giveBack
     * leaves this class's value in place.
     */
    private static String otherServer;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        // Read before this class's server starts, so that the earlier value is the one kept.
        otherServer = System.getProperty(ShopServer.BASE_URL_PROPERTY);
        ShopServer.start();
    }

    @AfterClass
    public static void giveBack() {
        if (otherServer != null) System.setProperty(ShopServer.BASE_URL_PROPERTY, otherServer);
    }

    @Test
    public void loadingNeedsPicturesThenCompletingTakesTheUnloadingOnes() throws Exception {
        // Native graphics let Bitmap.compress write a real 8×8 PNG for the app to decode.
        File picture = File.createTempFile("load", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DeliveryTest.seed("U1", "T", "O-9");
        // The object held by the server's map; the status and URL checks below read changes made
        // to this very object.
        OrderDeliveryStatusVO delivery = NaviCalls.deliveries.get("U1");
        Activity start = Host.start(MyDeliverUploadPicAndVideoActivity.getIntent(app, delivery).putExtra("flag", "begindeliver"));
        waitFor(() -> Host.texts(start.findViewById(R.id.submit)).contains("出发"));
        // Without a picture nothing is sent.
        start.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
        // Still waiting: the click without a picture changed nothing.
        assertEquals("T", delivery.getDeliveryStatus());

        pick(start, picture);
        // The upload counts as done once the server has recorded the file's name.
        waitFor(() -> ShopServer.get().part(HomeCalls.class).uploads.contains(picture.getName()));
        // Submitting while a dialog is still open would run ahead of the upload's own handling, so
        // the test waits for it to close.
        waitFor(() -> !dialogShown());
        start.findViewById(R.id.submit).performClick();
        // Loading moves the delivery to P.
        waitFor(() -> delivery.getDeliveryStatus().equals("P"));
        assertTrue(delivery.getLoadingPhotosUrl().endsWith(picture.getName()));

        Activity done = Host.start(MyDeliverUploadPicAndVideoActivity.getIntent(app, delivery).putExtra("flag", "deliverdone"));
        waitFor(() -> Host.texts(done.findViewById(R.id.submit)).contains("确认送达"));
        pick(done, picture);
        // The same file is uploaded a second time and uploads keeps repeats, so its name must now
        // appear twice.
        waitFor(() -> ShopServer.get().part(HomeCalls.class).uploads.stream().filter(picture.getName()::equals).count() == 2);
        waitFor(() -> !dialogShown());
        done.findViewById(R.id.submit).performClick();
        // Completing moves the delivery to C.
        waitFor(() -> delivery.getDeliveryStatus().equals("C"));
        assertTrue(delivery.getUnloadingPhotosUrl().endsWith(picture.getName()));
    }

    /**
     * Adds a picture from the album, as its user would: the picture button, "from the album", the
     * storage permission allowed, the picture picked.
     */
    private static void pick(Activity screen, File picture) throws Exception {
        // Runs pending work first so the picture button is ready to respond.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.uploadpic).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // text2 is the sheet's "from the album" choice.
        sheet.findViewById(com.valdenex.common.R.id.text2).performClick();
        ShadowLooper.idleMainLooper();
        // Asked the first time only.
        if (shadowOf(screen).getLastRequestedPermission() != null) Host.allow(screen);
        // The album picker was started for a result; its intent is needed to send the answer back.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<Uri> picked = new ArrayList<>(List.of(Uri.fromFile(picture)));
        // The selection is delivered under Matisse's result key, as the picker itself would return
        // it.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, picked));
        ShadowLooper.idleMainLooper();
    }

    /**
     * True only while the latest dialog is showing; false when none has been shown.
     */
    private static boolean dialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

}
