/*
 * Brings an order to the first-payment state and tests the detail's two buttons there. The upload
 * goes through the upload screen, a choice dialog, a permission grant and a picker result put in
 * by the test. After it the order keeps state 2 and has one payment record. The contract tests
 * follow the view-contract intent, then load a PDF from the shop server or from a closed port, or
 * tap before a detail whose load is held back by locking the server's order part.
 */
package com.calravo.shoppingcart;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import com.brivara.cmmall.app.Host;
import com.calravo.shoppingcart.view.OrderDetailActivity;
import com.calravo.shoppingcart.view.OrderListActivity;
import com.calravo.shoppingcart.view.PdfReaderActivity;
import com.calravo.shoppingcart.view.UploadCertificateActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.Order;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.ScanRequest;
import com.zhihu.matisse.Matisse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import shopserver.MyOrderCalls;
import shopserver.ShopServer;

import static com.calravo.mine.Screens.answer;
import static com.calravo.mine.Screens.app;
import static com.calravo.mine.Mine.await;
import static com.calravo.mine.Mine.toast;
import static com.calravo.shoppingcart.Cart.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An order waiting for its first payment: the buyer uploads the transfer's certificate (the order
 * stays unpaid until the platform has checked it) and reads the contract, a PDF from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentAndContractTest {
    /**
     * Set by toPay so that the tests can look for it in the detail's texts and on the server.
     */
    private String orderNo;

    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    /**
     * Each test uses a new member whose one order goes to state 2 with D, the first-payment state,
     * in which btn1 uploads and btn2 shows the contract.
     */
    private OrderDetailActivity toPay(String mobile) throws Exception {
        logIn(mobile);
        orderNo = OrderTest.order(SubmitOrderTest.line("G1", "俄罗斯樟子松原木", 1280, 5, 5, 200, "临沂华森木业有限公司"));
        Orders.server().advance(orderNo, "2", "D");
        // This member's only purchase in state 2 is the order just advanced.
        return (OrderDetailActivity) Host.start(OrderDetailActivity.getIntent(app(), Orders.of(true, "2").get(0), false));
    }

    @Test
    public void aCertificateIsUploadedAndTheOrderStaysUnpaid() throws Exception {
        OrderDetailActivity detail = toPay("13600000401");
        assertEquals("上传凭证", Cart.text(detail, R.id.btn1));
        Cart.tap(detail, R.id.btn1);
        Activity upload = Host.start(Host.nextStartedActivity());
        assertTrue(upload instanceof UploadCertificateActivity);
        Cart.tap(upload, R.id.upload);
        // Submitting without a picture only shows the toast and starts nothing.
        assertEquals("请先上传图片", toast());

        // a picture from the album, uploaded
        Cart.tap(upload, R.id.upload_image);
        // The dialog's text2 entry leads on to the permission request and then the picker started
        // below.
        ShadowDialog.getLatestDialog().findViewById(R.id.text2).performClick();
        ShadowLooper.idleMainLooper();
        // The permission is granted on the screen before the picker intent is read.
        Host.allow(upload);
        ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "transfer.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The picker's answer comes back as Matisse's selection extra holding one file URI.
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, new ArrayList<>(Arrays.asList(Uri.fromFile(picture)))));
        // The wait ends once the latest dialog has stopped showing.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());

        Cart.tap(upload, R.id.upload);
        await(() -> "上传凭证成功".equals(toast()));
        assertEquals(OrderListActivity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
        // The state stays 2 after the upload, while the server now holds one payment record for
        // the order.
        assertEquals("2", Orders.server().info(orderNo).get("purchaseStatus").getAsString());
        ScanRequest scan = new ScanRequest();
        scan.orderNo = orderNo;
        assertEquals(1, answer(Api.get().selectOneByOrderNoAndPayStatus(new BaseRequest<>(scan))).data.size());
    }

    @Test
    public void theContractIsReadAsAPdf() throws Exception {
        OrderDetailActivity detail = toPay("13600000402");
        await(() -> Host.texts(detail.getWindow().getDecorView()).contains(orderNo));
        assertEquals("查看合同", Cart.text(detail, R.id.btn2));
        Cart.tap(detail, R.id.btn2);
        // the contract's path after the app's file host, which is not here: read from this server's
        Intent intent = Host.nextStartedActivity();
        // The contract sits under a path made from the order number.
        String path = "contract/" + orderNo + ".pdf";
        assertEquals("https://files.example/" + path, intent.getStringExtra("data"));
        // The same path is read from the shop server instead, so that the download can succeed.
        PdfReaderActivity reader = (PdfReaderActivity) Host.start(PdfReaderActivity.getIntent(app(), Orders.server().fileUrl(path)));
        LinearLayout pages = reader.findViewById(R.id.pdf_page_container);
        // One pager view is added once the file is read, and its adapter has one page for the
        // served PDF.
        await(() -> pages.getChildCount() == 1);
        assertEquals(1, ((PDFViewPager) pages.getChildAt(0)).getAdapter().getCount());
        // the downloaded file is shared from the toolbar
        reader.getToolbar().getRightImage1().performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aContractThatCannotBeDownloadedIsToldAndClosed() throws Exception {
        int closedPort;
        // Port 0 binds a free port, and closing the socket leaves nothing listening there, so the
        // download must fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        PdfReaderActivity reader = (PdfReaderActivity) Host.start(
                PdfReaderActivity.getIntent(app(), "http://127.0.0.1:" + closedPort + "/contract.pdf"));
        await(reader::isFinishing);
        assertEquals("文件下载失败", toast());
    }

    @Test
    public void theContractTappedBeforeTheDetailArrivesDoesNothing() throws Exception {
        // Its intent is kept so the same detail can be opened a second time.
        Intent opened = toPay("13600000403").getIntent();
        // opened again while the server's order store is held: its detail has not come when tapped
        synchronized (ShopServer.get().part(MyOrderCalls.class)) {
            OrderDetailActivity detail = (OrderDetailActivity) Host.start(opened);
            Cart.tap(detail, R.id.btn2);
            // The button keeps its text, and the tap has no effect while the detail is missing.
            assertEquals("查看合同", Cart.text(detail, R.id.btn2));
        }
    }
}
