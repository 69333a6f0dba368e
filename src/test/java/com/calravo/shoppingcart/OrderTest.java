/*
 * Tests the order list and order detail screens for buyer and seller against the shop server.
 * Orders are made through the app's addOrder API as the signed-in member. They are then moved
 * between states directly on the server with advance, and each screen is checked for the status
 * text and the buttons that state shows. tab goes through two nested view pagers, a purchase or
 * sale page and then a state tab, to reach that tab's list. The first test ends by signing in
 * again as the seller, who was made staff of the selling company.
 */
package com.calravo.shoppingcart;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivara.cmmall.app.Host;
import com.calravo.shoppingcart.view.OrderDetailActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.bean.Order;
import com.valdenex.common.bean.OrderNewModel;
import com.valdenex.common.http.Api;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import shopserver.SessionCalls;
import shopserver.ShopServer;

import static com.calravo.mine.Screens.answer;
import static com.calravo.mine.Mine.await;
import static com.calravo.shoppingcart.Cart.logIn;
import static com.calravo.mine.Mine.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The order lists by state, an order's detail and the buttons of its state: the buyer cancels
 * (and is asked the reason when deleting the cancelled order) and confirms receipt, the seller
 * delivers.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * The selling company of every line here; the first test ties the seller member to it as
     * staff.
     */
    private static final String SELLER = "临沂华森木业有限公司";

    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @Test
    public void theBuyerCancelsAndConfirmsTheSellerDelivers() throws Exception {
        SessionCalls.Member seller = logIn("13600000201");
        // The seller member becomes staff of the selling company before the buyer signs in, so
        // that the seller's sale list holds the buyer's later orders.
        Orders.server().staff(SELLER, seller.userId);
        // Signing the buyer in replaces the seller's session; the orders below are the buyer's
        // purchases.
        logIn("13600000202");
        String received = order(SubmitOrderTest.line("G1", "俄罗斯樟子松原木", 1280, 5, 5, 200, SELLER));
        String fresh = order(SubmitOrderTest.line("G2", "新西兰辐射松原木", 1150, 10, 10, 300, SELLER));
        // Moved on the server straight to state 4, so the order appears as awaiting receipt
        // without being delivered through the screens.
        Orders.server().advance(received, "4", null);

        // "待收货" (tab 6) holds the order sent; it is confirmed
        Activity list = orders(6);
        RecyclerView receiving = tab(list, 0, 6);
        await(() -> Cart.shown(receiving).contains("待收货"));
        // The awaiting-receipt row shows confirm, logistics and contract buttons, and the new
        // order, still awaiting confirmation, must not be in this tab.
        assertTrue(Cart.shown(receiving).containsAll(Arrays.asList("确认收货", "查看物流", "查看合同", "¥6600.0")));
        assertFalse(Cart.shown(receiving).contains("订单待确认"));
        Cart.tap(receiving, 0, R.id.btn1);
        await(() -> "确认收货成功".equals(toast()));
        // Confirming receipt leaves the order in state C on the server.
        assertEquals("C", Orders.server().info(received).get("purchaseStatus").getAsString());

        // the new order's detail, from "全部": cancelled after the question
        RecyclerView all = tab(list, 0, 0);
        // Page 0, tab 0 lists all purchases, and only the new order is still awaiting
        // confirmation.
        await(() -> Cart.shown(all).contains("订单待确认"));
        Cart.tap(all, 0, R.id.root_view);
        // Tapping the row only queues the detail's intent, and Host.start creates the screen from
        // it.
        OrderDetailActivity detail = (OrderDetailActivity) Host.start(Host.nextStartedActivity());
        await(() -> Host.texts(detail.getWindow().getDecorView()).contains(fresh));
        // 11500.0 is 1150 × 10, the new line's price times its number.
        assertTrue(Host.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("订单待确认", "取消订单", "¥ 11500.0")));
        assertTrue(Cart.shown(detail.findViewById(R.id.recyclerView)).containsAll(Arrays.asList(SELLER, "新西兰辐射松原木", "合计：¥11500.0")));
        Cart.tap(detail, R.id.btn1);
        // In this question dialog, btn_cancel goes on to cancel the order: the detail closes and
        // the server shows state A.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        await(detail::isFinishing);
        assertEquals("A", Orders.server().info(fresh).get("purchaseStatus").getAsString());

        // the cancelled order: deleting it asks the reason
        Order cancelled = Orders.of(true, "A").get(0);
        // Opened straight from the order rather than from a list row.
        OrderDetailActivity gone = (OrderDetailActivity) Host.start(OrderDetailActivity.getIntent(list, cancelled, false));
        assertEquals("交易取消", Cart.text(gone, R.id.status));
        Cart.tap(gone, R.id.btn1);
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.reason_2).performClick();
        ShadowLooper.idleMainLooper();
        reasons.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
        // The toast repeats the chosen reason's own text, so the check holds whatever that reason
        // says.
        assertEquals(((TextView) reasons.findViewById(R.id.reason_2)).getText().toString(), toast());

        // the seller's "待发货" (tab 3): delivered
        Orders.server().advance(order(SubmitOrderTest.line("G3", "樟子松板材", 2100, 2, 2, 80, SELLER)), "3", null);
        // From here on the seller is signed in, and the sell-order switch moves to the sale page.
        Cart.signIn("13600000201");
        Activity sales = orders(0);
        Cart.tap(sales, R.id.sell_order);
        // Page 1 is the sale page, and its tab 3 lists the orders awaiting delivery.
        RecyclerView sending = tab(sales, 1, 3);
        await(() -> Cart.shown(sending).contains("发货"));
        Cart.tap(sending, 0, R.id.btn1);
        await(() -> "发货成功".equals(toast()));
        // Only the order just delivered is in state 4, because the first order moved on to C.
        assertEquals("4", Orders.of(false, "4").get(0).getPurchaseStatus());
    }

    @Test
    public void buttonsOfEachState() throws Exception {
        logIn("13600000203");
        String orderNo = order(SubmitOrderTest.line("G1", "俄罗斯樟子松原木", 1280, 5, 5, 200, SELLER));
        // Each row holds the purchase state, a second state or null, the expected status text,
        // btn1's text, and btn2's and btn3's texts, with null where that button is not visible.
        Object[][] states = {
                {"1", null, "合同待确认", "下载合同", "取消订单", null},
                {"2", "D", "待付首款", "上传凭证", "查看合同", null},
                {"2", "B", "待付尾款", "上传凭证", "查看物流", null},
                {"3", null, "待发货", "查看合同", "查看凭证", null},
                {"C", null, "交易成功", "申请开票", "申请售后", "查看物流"}};
        for (Object[] state : states) {
            Orders.server().advance(orderNo, (String) state[0], (String) state[1]);
            // State "" lists all purchases; this member has just one order, so get(0) is that
            // order in its new state.
            Order order = Orders.of(true, "").get(0);
            // A new detail screen for each state, built from the order as just read again.
            OrderDetailActivity detail = (OrderDetailActivity) Host.start(OrderDetailActivity.getIntent(Screens(), order, false));
            assertEquals(Arrays.asList(state[2], state[3], state[4], state[5]),
                    Arrays.asList(Cart.text(detail, R.id.status), Cart.text(detail, R.id.btn1), shown(detail, R.id.btn2), shown(detail, R.id.btn3)));
        }
    }

    @Test
    public void theEarnestHintNamesTheFreight() throws Exception {
        logIn("13600000204");
        // State 1 is awaiting contract confirmation, the state whose row shows the earnest hint.
        Orders.server().advance(order(SubmitOrderTest.line("G1", "俄罗斯樟子松原木", 1280, 5, 5, 200, SELLER)), "1", null);
        RecyclerView all = tab(orders(0), 0, 0);
        await(() -> Cart.shown(all).contains("合同待确认"));
        // The hint prints the freight with two decimals, 200.00 for this line.
        assertTrue(Cart.shown(all).contains("(30%x总价+运费¥200.00)"));
    }

    /**
     * The context for getIntent when no activity is at hand: the app itself.
     */
    private static android.content.Context Screens() {
        return com.calravo.mine.Screens.app();
    }

    private static String shown(Activity screen, int id) {
        View view = screen.findViewById(id);
        // Returns null for a button that is not VISIBLE, whether gone or invisible, so the state
        // table can say which buttons show.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    // An order of the signed-in member, submitted as the order form does; its number
    static String order(GoodsDetail... lines) throws Exception {
        // Filled with the fields the order form sends; the consignee, address id, shipping type
        // and source are fixed values.
        OrderNewModel order = new OrderNewModel();
        order.setOrderGoodsList(Arrays.asList(lines));
        order.setConsigneeName("张三");
        order.setDeliveryAddrId("1");
        order.setShippingType("1");
        order.setOrderSource("ord");
        // Only the first number returned is kept; the callers here pass lines of one seller, and
        // the cart tests show one order per seller.
        return ((List<?>) answer(Api.get().addOrder(new BaseRequest<>(order))).data).get(0).toString();
    }

    // The order lists' screen, opened by its route on a purchase tab
    static Activity orders(int tab) throws Exception {
        Bundle extras = new Bundle();
        // The tab goes in as the "data" extra; 6 opens on awaiting receipt, as the first test uses
        // it.
        extras.putInt("data", tab);
        return Host.open("/shoppingcart/order_list", extras);
    }

    // The list of a state's tab, on the purchase (0) or sale (1) page
    static RecyclerView tab(Activity screen, int page, int tab) {
        ViewPager pages = screen.findViewById(R.id.viewPager);
        pages.setCurrentItem(page);
        // Idling after each setCurrentItem lets the pager attach the page's fragment before its
        // view is read.
        ShadowLooper.idleMainLooper();
        Fragment orders = ((FragmentPagerItemAdapter) pages.getAdapter()).getPage(page);
        ViewPager tabs = orders.getView().findViewById(R.id.fragment_view_pager);
        tabs.setCurrentItem(tab);
        ShadowLooper.idleMainLooper();
        return ((FragmentPagerItemAdapter) tabs.getAdapter()).getPage(tab).getView().findViewById(R.id.recycler_view);
    }
}
