/*
 * Tests the goods detail screen opened through the router with a goods carrying only its number;
 * the screen fills in once the server's goods has come. The first test goes through the gallery,
 * the web page, specs, delivery, contact, share, the toolbar, the menu and a merchant link. The
 * others test add-to-cart and buy-now. Logged out, both ask for the login route; logged in, the
 * number dialog stays within minimum and stock and the line reaches the server. Buy now first
 * needs a certified company.
 */
package com.calravo.shoppingmall.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivara.cmmall.app.Host;
import com.calravo.shoppingmall.R;
import com.calravo.shoppingmall.widgets.GoodsDetailDeliverDialog;
import com.calravo.shoppingmall.widgets.GoodsDetailSpecsDialog;
import com.valdenex.common.ActivityPath;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.widgets.SelectNumberDialog;
import com.valdenex.common.widgets.ShareDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.MallCalls;
import shopserver.SessionCalls;
import shopserver.ShopServer;

import static com.brivara.cmmall.app.Host.await;
import static com.calravo.shoppingmall.view.Mall.click;
import static com.calravo.shoppingmall.view.Mall.logIn;
import static com.calravo.shoppingmall.view.Mall.routeAsked;
import static com.calravo.shoppingmall.view.Mall.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goods detail screen, opened by its route with the goods of a list row: the goods from the
 * server with its gallery, web pages and dialogs; add to cart and buy now, logged out and in.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @Before
    public void routes() throws Exception {
        // Started again before each test, so that routeAsked sees only the routes this test asks
        // for.
        Host.startRouter();
    }

    @Test
    public void showsTheGoodsItsPagesAndDialogs() throws Exception {
        GoodsDetailActivity detail = open("G4");
        // "1/3" is the gallery's position among its three images.
        assertTrue(Host.texts(detail.getWindow().getDecorView()).containsAll(List.of(
                "1/3", "4600.00元/方", "美国红橡原木", "交货地：太仓", "联系人：李经理", "货品详情", "采购须知")));
        WebView page = webView(detail);
        // The detail tab's page is loaded with the goods number as its id.
        assertEquals("https://mall.example/h5/pages/detail/tab1?from=app&id=G4", shadowOf(page).getLastLoadedUrl());

        click(detail.findViewById(R.id.content));
        Dialog specs = ShadowDialog.getLatestDialog();
        assertTrue(specs instanceof GoodsDetailSpecsDialog);
        assertEquals("2.0m*0.5m*0.5m", ((TextView) specs.findViewById(R.id.specsNameContent)).getText().toString());
        assertTrue(Host.texts(specs.findViewById(R.id.ll_item)).containsAll(List.of("产地", "美国", "树种", "橡木")));
        click(specs.findViewById(R.id.finish));
        assertFalse(specs.isShowing());

        click(detail.findViewById(R.id.deliver));
        Dialog deliver = ShadowDialog.getLatestDialog();
        assertTrue(deliver instanceof GoodsDetailDeliverDialog);
        // The delivery dialog ends its contact line with the seller's number.
        assertTrue(((TextView) deliver.findViewById(R.id.localName)).getText().toString().endsWith("13862210002"));
        deliver.dismiss();

        // Contact: the seller's number, dialled on OK.
        click(detail.findViewById(R.id.dial));
        Dialog contact = ShadowDialog.getLatestDialog();
        assertEquals("13862210002", ((TextView) contact.findViewById(R.id.title_text)).getText().toString());
        // OK only starts the dialler with the number; no call is placed.
        click(contact.findViewById(R.id.btn_ok));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13862210002", dial.getDataString());

        click(detail.findViewById(R.id.share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The title's second image opens the cart tab; the menu's "mine" the mine tab.
        click(detail.findViewById(R.id.my_tool_bar).findViewById(R.id.iv_right2));
        // Position 2 is the cart tab, the same extra that the cart tests open the main screen
        // with.
        assertEquals(2, Host.nextStartedActivity().getIntExtra("position", -1));
        click(detail.findViewById(R.id.more));
        click(Mall.withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "我的"));
        // The menu's mine entry asks for position 3.
        assertEquals(3, Host.nextStartedActivity().getIntExtra("position", -1));

        // A merchant link in the detail page opens the merchant's screen.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://mall.example/h5/pages/merchant/index?creditCode=91320500MA1N6B7Q3D");
        MerchantDetailActivity merchant = (MerchantDetailActivity) Host.start(Host.nextStartedActivity());
        await(() -> Host.texts(merchant.getWindow().getDecorView()).contains("太仓港林木材贸易有限公司"));
    }

    @Test
    public void loggedOutAddToCartAndBuyNowAskForLogin() throws Exception {
        GoodsDetailActivity detail = open("G4");
        click(detail.findViewById(R.id.add_carts));
        assertTrue(routeAsked(ActivityPath.LOGIN));
        // Logged out, no quantity dialog opens before login.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SelectNumberDialog);
        ShadowToast.reset();
        click(detail.findViewById(R.id.to_order));
        assertTrue(routeAsked(ActivityPath.LOGIN));
    }

    @Test
    public void loggedInAddsToTheServersCartWithinTheQuantityBounds() throws Exception {
        SessionCalls.Member member = logIn("13900000101");
        // Beech logs: at least 1, 25 in stock.
        GoodsDetailActivity detail = open("G5");
        click(detail.findViewById(R.id.add_carts));
        SelectNumberDialog dialog = (SelectNumberDialog) ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.number);
        // At the minimum of 1, sub leaves the number at 1.
        click(dialog.findViewById(R.id.sub));
        assertEquals("1", number.getText().toString());
        // Thirty taps would go past the stock, so the number stops at 25.
        for (int i = 0; i < 30; i++) click(dialog.findViewById(R.id.plus));
        assertEquals("25", number.getText().toString());
        click(dialog.findViewById(R.id.submit));

        MallCalls mall = ShopServer.get().part(MallCalls.class);
        await(() -> !mall.cart(member.userId).isEmpty());
        GoodsDetail line = mall.cart(member.userId).get(0);
        assertEquals("G5", line.getGoodsNo());
        // The number is compared as a double with zero tolerance.
        assertEquals(25, line.getGoodsNum(), 0);
        // The seller's company comes from the server's goods, not from the dialog.
        assertEquals("太仓港林木材贸易有限公司", line.getCompanyName());
        await(() -> "加入购物车成功".equals(toast()));
    }

    @Test
    public void buyNowNeedsTheMembersCompanyThenAsksForTheOrderRoute() throws Exception {
        SessionCalls.Member member = logIn("13900000102");
        GoodsDetailActivity detail = open("G4");
        click(detail.findViewById(R.id.to_order));
        // The certification alert comes only after the member is checked, so the test waits for
        // it.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog certify = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还未完成会员认证，点击下方按钮立即认证", shadowOf(certify).getMessage().toString());
        certify.dismiss();

        // The member switches to a company: the same tap goes on to the order.
        member.companyName = "临沂华森木业有限公司";
        // Changed on the server's member record, so the next tap sees a certified company.
        member.tenantAuditStatus = 1;
        click(detail.findViewById(R.id.to_order));
        assertTrue(routeAsked(ActivityPath.SUBMIT_ORDER));
    }

    private static GoodsDetailActivity open(String goodsNo) throws Exception {
        Goods goods = new Goods();
        // Only the number is set; everything else is loaded by the screen.
        goods.goodsNo = goodsNo;
        Bundle extras = new Bundle();
        extras.putSerializable("data", goods);
        GoodsDetailActivity detail = (GoodsDetailActivity) Host.open(ActivityPath.GOODS_DETAIL, extras);
        // A filled-in name means the server's goods has been shown.
        await(() -> ((TextView) detail.findViewById(R.id.name)).length() > 0);
        return detail;
    }

    private static WebView webView(GoodsDetailActivity detail) {
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebViewFragment) return fragment.getView().findViewById(R.id.web_view);
        }
        // Fails the test when no web page fragment is attached.
        throw new AssertionError("no web page");
    }
}
