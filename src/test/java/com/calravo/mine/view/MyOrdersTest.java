/*
 * Robolectric tests of the signed-in member's purchases and sales, backed by a ShopServer that is
 * started once per class. Before each test a new seller and buyer are created, and three orders
 * are added: two that the buyer bought from the seller and one that the buyer sold to the seller.
 * The tests open MyBuyActivity or MySellActivity, read the texts of a tab's RecyclerView after
 * laying it out, search, and start an order's detail from the intent a row's button fires.
 */
package com.calravo.mine.view;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.brivara.cmmall.app.Host;
import com.calravo.mine.Mine;
import com.calravo.mine.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import shopserver.MyOrderCalls;
import shopserver.SessionCalls;
import shopserver.ShopServer;

import static com.calravo.mine.Mine.await;
import static com.calravo.mine.Mine.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My purchases and my sales: the orders of the signed-in member by state, the goods search and an
 * order's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    private static int next = 1000;
    private SessionCalls.Member buyer;
    /**
     * Holds the order number returned for the first order, which is matched later in the detail
     * screen.
     */
    private String pine;

    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @Before
    public void orders() throws Exception {
        // The seller only joins and is never logged in, so the screens show the buyer's side of
        // the orders.
        SessionCalls.Member seller = Mine.session().join("1370000" + (next++) + "9", "pass");
        buyer = logIn("1370000" + (next++) + "1", "pass");
        MyOrderCalls orders = ShopServer.get().part(MyOrderCalls.class);
        // This order has three goods, which lets the list check that only the first two are shown.
        pine = orders.add(buyer.userId, seller.userId, info("松木项目", "11", "12", 1200), goods(goods("樟子松板材", "AA", 800), goods("樟子松方木", "A", 400), goods("落叶松", "B", 100)));
        // This order is added after the previous one, and the purchases tab is expected to list it
        // above that one.
        orders.add(buyer.userId, seller.userId, info("橡木项目", "21", "22", 900), goods(goods("白橡木", "AB", 900)));
        // Here the buyer is the seller, so this order belongs on the sales screen and not in the
        // purchases.
        orders.add(seller.userId, buyer.userId, info("杉木项目", "7", "8", 300), goods(goods("杉木原木", "A", 300)));
    }

    @Test
    public void purchasesByStateWithSearchAndDetail() throws Exception {
        MyBuyActivity screen = (MyBuyActivity) Host.open(MyBuyActivity.class.getName());
        // tab 0: all the member's purchases, newest first; the first goods of each, "more" past two
        await(() -> shown(screen, 0).contains("项目名称：橡木项目"));
        List<String> all = shown(screen, 0);
        assertTrue(all.indexOf("项目名称：橡木项目") < all.indexOf("项目名称：松木项目"));
        assertTrue(all.containsAll(java.util.Arrays.asList("交易成功", "待付款", "樟子松板材", "樟子松方木", "查看更多商品")));
        assertFalse(all.contains("落叶松"));
        assertFalse(all.contains("项目名称：杉木项目"));
        // tab 3 "待付款" (11, 13)
        screen.viewPager.setCurrentItem(3);
        await(() -> shown(screen, 3).contains("项目名称：松木项目"));
        assertFalse(shown(screen, 3).contains("项目名称：橡木项目"));

        // Each shown tab reloads, and answers may come back in any order: the loads asked before
        // the search come back first, as a user typing would let them.
        for (int i = 0; i < 50; i++) {
            // Fifty rounds of idling with 20 ms sleeps give about one second of wall time for the
            // answers to the tab loads to reach the main thread before the search starts.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // a search reaches every tab
        screen.searchBar.getHint().setText("橡木");
        screen.searchBar.getHint().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both tab 3 and tab 0 must lose the pine order, which shows that the search reaches tabs
        // other than the current one.
        await(() -> !shown(screen, 3).contains("项目名称：松木项目") && !shown(screen, 0).contains("项目名称：松木项目"));
        assertTrue(shown(screen, 0).contains("项目名称：橡木项目"));

        // the detail of an order, from the server
        screen.searchBar.getHint().setText("");
        screen.searchBar.getHint().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screen.viewPager.setCurrentItem(3);
        await(() -> shown(screen, 3).contains("项目名称：松木项目"));
        Mine.tap(list(screen, 3), R.id.checkDetail);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The flag extra tells the detail which side of the order to show; here it is "buy", and
        // the sales test expects "sell".
        assertEquals("buy", intent.getStringExtra("flag"));
        // Host.start launches the captured intent, so the detail loads the order from the server.
        MyOrderDetailActivity detail = (MyOrderDetailActivity) Host.start(intent);
        // The order amount was stored as the double 1200, and the detail shows it as "￥1200.0".
        await(() -> Host.texts(detail.getWindow().getDecorView()).contains("￥1200.0"));
        List<String> texts = Host.texts(detail.getWindow().getDecorView());
        // The order number label is matched with its exact three spaces before the number.
        assertTrue(texts.containsAll(java.util.Arrays.asList("订单编号   " + pine, "松木项目", "樟子松方木", "买方公司", "应付总额", "王五")));
    }

    @Test
    public void salesOfTheMember() throws Exception {
        MySellActivity screen = (MySellActivity) Host.open(MySellActivity.class.getName());
        // MySellActivity uses the pager overloads directly, because the MyBuyActivity shortcuts
        // accept only that type.
        await(() -> shown(screen.viewPager, 0).contains("项目名称：杉木项目"));
        assertFalse(shown(screen.viewPager, 0).contains("项目名称：松木项目"));
        Mine.tap(list(screen.viewPager, 0), R.id.checkDetail);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("sell", intent.getStringExtra("flag"));
    }

    /**
     * Delegates to the pager version using the screen's viewPager.
     */
    private static List<String> shown(MyBuyActivity screen, int tab) {
        return shown(screen.viewPager, tab);
    }

    private static View list(MyBuyActivity screen, int tab) {
        return list(screen.viewPager, tab);
    }

    private static List<String> shown(androidx.viewpager.widget.ViewPager pager, int tab) {
        return Host.texts(list(pager, tab));
    }

    // The tab's list, laid out as shown.
    private static RecyclerView list(androidx.viewpager.widget.ViewPager pager, int tab) {
        // The adapter is cast to FragmentPagerItemAdapter, and the page at the tab's index must
        // already have a view for the list to be found.
        androidx.fragment.app.Fragment page = ((com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter) pager.getAdapter()).getPage(tab);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // The list is measured at exactly 1080 px wide and at most 4000 px high, then laid out at
        // its measured height. RecyclerView binds only the rows that fit in that space, so rows
        // beyond 4000 px would not appear in the texts.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /**
     * Builds an order's info. purchaseStatus and sellStatus decide which state tabs the order
     * lands in, and amount is used for both the order amount and the total amount.
     */
    private static JsonObject info(String project, String purchaseStatus, String sellStatus, double amount) {
        JsonObject info = new JsonObject();
        info.addProperty("projectName", project);
        info.addProperty("purchaseStatus", purchaseStatus);
        info.addProperty("sellStatus", sellStatus);
        info.addProperty("createdTime", "2026-12-01 10:00:00");
        info.addProperty("shippingType", "1");
        info.addProperty("purchaseTenantName", "买方公司");
        info.addProperty("sellTenantName", "卖方公司");
        info.addProperty("orderAmount", amount);
        info.addProperty("orderTotalAmount", amount);
        info.addProperty("consigneeName", "王五");
        return info;
    }

    /**
     * Copies the goods into a JSON array in argument order; with no arguments the array is empty.
     */
    private static JsonArray goods(JsonObject... list) {
        JsonArray goods = new JsonArray();
        for (JsonObject g : list) goods.add(g);
        return goods;
    }

    /**
     * The price is used as both the base price and the goods amount.
     */
    private static JsonObject goods(String name, String level, double price) {
        JsonObject goods = new JsonObject();
        goods.addProperty("goodsName", name);
        goods.addProperty("goodsLevel", level);
        goods.addProperty("goodsBrand", "示例林场");
        goods.addProperty("originArea", "内蒙古");
        goods.addProperty("basicPrice", price);
        goods.addProperty("basicPriceUnit", "立方米");
        goods.addProperty("goodsAmount", price);
        return goods;
    }
}
