/*
 * Drives the purchase-request screens against an in-process shop server whose ToBuyCalls part
 * holds the request list that is shared by every test in the class. Before each test, that list is
 * cut back to the server's seeded requests and their offers are cleared. Most tests sign a member
 * in with logIn, open a screen through Host, and use await to wait until the server's answer has
 * been rendered. They then check both the shown rows and what the server recorded. The helpers
 * mine and quote put requests and offers straight onto the server, while page, withText and click
 * work the category filter's fragment.
 */
package com.calravo.home.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivara.cmmall.app.Host;
import com.calravo.home.R;
import com.calravo.home.adapter.HelpBuyAdapter;
import com.valdenex.common.Constants;
import com.valdenex.common.bean.ToBuyDetailBean;
import com.valdenex.common.widgets.MenuCategoryFragment;
import com.valdenex.common.widgets.picker.Pickers;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import shopserver.SessionCalls;
import shopserver.ShopServer;
import shopserver.ToBuyCalls;

import static com.calravo.mine.Mine.await;
import static com.calravo.mine.Mine.toast;
import static com.calravo.mine.Mine.type;
import static com.calravo.mine.Screens.back;
import static com.calravo.mine.Screens.opened;
import static com.calravo.mine.Screens.tapRight;
import static com.calravo.shoppingcart.Cart.row;
import static com.calravo.shoppingcart.Cart.shown;
import static com.calravo.shoppingcart.Cart.tap;
import static com.calravo.shoppingcart.Cart.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Purchase requests: published, listed with their quotes and cancelled by their member; offered
 * against by another company's member with goods of theirs; the help-buy list and its filter.
 */
@RunWith(RobolectricTestRunner.class)
public class ToBuyTest {
    /**
     * Passed as the credit code of the member who logs in as the supplier in
     * aSupplierOffersTheirGoods.
     */
    static final String HUASEN = "91371300MA3C8K2X1A";
    /**
     * Set once in server() and read by every test, so state left in it carries from one test to
     * the next unless onlyTheServersOwnRequests trims it.
     */
    private static ToBuyCalls toBuy;

    @BeforeClass
    public static void server() throws Exception {
        toBuy = ShopServer.start().part(ToBuyCalls.class);
    }

    @Before
    public void onlyTheServersOwnRequests() {
        // The static overload takes the calls as an argument, so it can run on any ToBuyCalls
        // instance, not just this class's field.
        onlyTheServersOwnRequests(toBuy);
    }

    /** Drops the requests that members published and the offers made, as each test starts. */
    static void onlyTheServersOwnRequests(ToBuyCalls toBuy) {
        // Requests with userId 0 are the server's own and stay, because the list and filter tests
        // look for them by name; all requests that members published in earlier tests go.
        toBuy.requests.removeIf(request -> request.userId != 0);
        // Offers on the kept requests are cleared, so an offer made in a test is the only one, at
        // index 0 of its request's offers.
        for (ToBuyCalls.ExpectBuy request : toBuy.requests) request.offers.clear();
    }

    @Test
    public void aMemberPublishesARequest() throws Exception {
        logIn("13710000001", "太仓港林木材贸易有限公司", "91320500MA1N6B7Q3D");
        // The help-buy list's right action opens the member's history, and the history's right
        // action opens the publish form; each screen launched is started with Host.start.
        Activity helpBuy = Host.open(HelpBuyActivity.class.getName());
        tapRight(helpBuy);
        Activity history = Host.start(Host.nextStartedActivity());
        tapRight(history);
        Activity publish = Host.start(Host.nextStartedActivity());
        type(publish, R.id.wood_name, "樟子松板材");
        type(publish, R.id.price1, "2000");
        type(publish, R.id.price2, "2200");
        type(publish, R.id.amount, "30");
        type(publish, R.id.specification, "4米*15*5");
        tap(publish, R.id.ll_unit);
        // Tapping the unit row opens a picker dialog with one wheel; the choice takes effect only
        // after confirm.
        Dialog units = Pickers.openDialog();
        Pickers.choose(Pickers.wheels(units).get(0), "吨");
        Pickers.confirm(units);
        tap(publish, R.id.ll_wood_type);
        Dialog types = Pickers.openDialog();
        Pickers.choose(Pickers.wheels(types).get(0), "锯材");
        Pickers.confirm(types);
        tap(publish, R.id.submit);
        // Submitting goes to the server, and the form finishes only after it answers, so the test
        // waits before reading the toast.
        await(publish::isFinishing);
        assertEquals("发布成功", toast());
        // After the cleanup only seeded requests remain, so this relies on the server putting the
        // newly published request first.
        ToBuyCalls.ExpectBuy sent = toBuy.requests.get(0);
        // The second-level type was never picked on screen, yet it is expected to come back set
        // alongside the picked 锯材; the company name comes from the logged-in member.
        assertEquals(List.of("樟子松板材", "2000", "2200", "30", "吨", "4米*15*5", "锯材", "针叶锯材", "太仓港林木材贸易有限公司"),
                List.of(sent.goodsName, sent.startPrice, sent.endPrice, sent.goodsNum, sent.unit, sent.specification,
                        sent.goodsTypeValue, sent.goodsTypeTwoValue, sent.companyName));
    }

    @Test
    public void theRequestsDetailShowsItsQuotes() throws Exception {
        SessionCalls.Member member = logIn("13710000002", "京林板业有限公司", "91110000MA01C2R45E");
        // mine fixes the amount at 50 and the unit at 张, which is why the row shows 50张 and the
        // price range 100 - 120元/张.
        ToBuyCalls.ExpectBuy request = mine(member, "杨木胶合板", "100", "120");
        // quote sets the specification, ship-to and a stock of 800, which the detail row renders
        // as 库存800.0m³.
        request.offers.add(quote("临沂华森木业有限公司", "G7", "松木细木工板", "98"));
        Activity history = Host.open(ToBuyHistoryActivity.class.getName());
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        await(() -> shown(rows).contains("杨木胶合板"));
        assertTrue(shown(rows).containsAll(List.of("100 - 120元/张", "50张", "取消求购")));
        // The detail screen is started for a result, so opened() finds it through the history
        // screen's started-for-result intents.
        tap(rows, 0, R.id.btn);
        Activity detail = opened(history);
        // The header counts the quotes: one offer on the request gives （1）.
        await(() -> text(detail, R.id.goodsInfo).equals("商户报价信息（1）"));
        assertEquals("100 - 120元/张", text(detail, R.id.price));
        assertEquals(List.of("松木细木工板", "¥98", "临沂华森木业有限公司", "1.2m*0.5m*0.02m", "天津", "库存800.0m³", "下单"),
                shown(detail.findViewById(R.id.recyclerView)));
    }

    @Test
    public void aMemberCancelsTheirRequest() throws Exception {
        SessionCalls.Member member = logIn("13710000003", "京林板业有限公司", "91110000MA01C2R45E");
        ToBuyCalls.ExpectBuy request = mine(member, "杨木胶合板", "100", "120");
        Activity history = Host.open(ToBuyHistoryActivity.class.getName());
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        await(() -> shown(rows).contains("杨木胶合板"));
        // Tapping the row's status, which reads 取消求购, asks for confirmation before anything is
        // sent.
        tap(rows, 0, R.id.status);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertEquals("确认取消求购？", ((TextView) asked.findViewById(R.id.title_text)).getText().toString());
        // "确定" is the dialog's cancel button
        asked.findViewById(R.id.btn_cancel).performClick();
        // The cancel goes through the server, so the toast is awaited before the row and the
        // server list are checked.
        await(() -> "取消求购成功".equals(toast()));
        assertFalse(shown(rows).contains("杨木胶合板"));
        assertFalse(toBuy.requests.contains(request));
    }

    @Test
    public void aSupplierOffersTheirGoods() throws Exception {
        logIn("13710000004", "临沂华森木业有限公司", HUASEN);
        Activity helpBuy = Host.open(HelpBuyActivity.class.getName());
        RecyclerView requests = helpBuy.findViewById(R.id.recycler_view);
        // The seeded request named here is awaited before its row position is looked up.
        await(() -> shown(requests).contains("樟子松原木"));
        // the list is the server's, in its order
        tap(requests, toBuy.requests.indexOf(wanted("樟子松原木")), R.id.to_sell);
        // The offer screen is started with a plain start, not for a result, so it is taken from
        // Host.nextStartedActivity.
        Activity toSell = Host.start(Host.nextStartedActivity());
        // The merchant is the company that published the seeded request, and the phone is the
        // logged-in supplier's mobile.
        assertEquals("太仓港林木材贸易有限公司", text(toSell, R.id.merchant_name));
        assertEquals("13710000004", text(toSell, R.id.tel));

        tap(toSell, R.id.goods_name);
        Activity goods = opened(toSell);
        RecyclerView list = goods.findViewById(R.id.recyclerView);
        // the company's goods of the request's types: 针叶原木, in three lengths each
        await(() -> list.getAdapter().getItemCount() == 6);
        // Submit stays disabled until a goods row is chosen.
        assertFalse(goods.findViewById(R.id.submit).isEnabled());
        row(list, 1).performClick();
        // Idling runs the row click's handling, so submit is enabled before it is tapped.
        ShadowLooper.idleMainLooper();
        tap(goods, R.id.submit);
        // back() waits for the goods screen to finish and hands its result to the offer screen,
        // which then shows the chosen goods.
        assertEquals(Activity.RESULT_OK, back(goods));
        assertEquals("新西兰辐射松原木", ((com.calravo.home.widgets.ItemToSell) toSell.findViewById(R.id.goods_name)).getContent());

        type(toSell, R.id.sell_note, "现货");
        tap(toSell, R.id.to_sell);
        await(() -> "提交供货成功".equals(toast()));
        assertTrue(toSell.isFinishing());
        // Index 0 holds the offer just made, because the @Before step cleared the seeded request's
        // offers.
        ToBuyDetailBean offer = wanted("樟子松原木").offers.get(0);
        // The goods number, name, price and ship-to come from the row picked at index 1, and the
        // company and phone come from the logged-in supplier.
        assertEquals(List.of("G2", "新西兰辐射松原木", "1150.0", "临沂华森木业有限公司", "13710000004", "岚山"),
                List.of(offer.getGoodsNo(), offer.getGoodsName(), offer.getBuyPrice(), offer.getCompanyName(), offer.getContactsTel(), offer.getShipTo()));
    }

    @Test
    public void theHelpBuyListIsFilteredByGoodsType() throws Exception {
        // No member logs in here, so the list is read without a session.
        Activity helpBuy = Host.open(HelpBuyActivity.class.getName());
        RecyclerView requests = helpBuy.findViewById(R.id.recycler_view);
        await(() -> shown(requests).contains("杨木胶合板"));
        // 阔叶原木 under 原木
        tap(helpBuy, R.id.category);
        // The category tap shows a MenuCategoryFragment, and page() returns its view; the same
        // view is reused for the second round.
        View categories = page(helpBuy);
        click(withText(categories.findViewById(R.id.recycler_detail), "阔叶原木"));
        click(categories.findViewById(R.id.filter_sure_category));
        // Applying the filter reloads from the server, so the test waits for a request outside
        // 阔叶原木 to drop out before checking the others.
        await(() -> !shown(requests).contains("杨木胶合板"));
        assertTrue(shown(requests).contains("美国红橡原木"));
        assertFalse(shown(requests).contains("樟子松原木"));
        // all again
        tap(helpBuy, R.id.category);
        // Reset clears the chosen category and sure applies it, which lists requests of every type
        // again.
        click(categories.findViewById(R.id.filter_reset_category));
        click(categories.findViewById(R.id.filter_sure_category));
        await(() -> shown(requests).containsAll(List.of("杨木胶合板", "美国红橡原木", "樟子松原木")));
    }

    @Test
    public void anExactPageOfRequestsStaysWhenTheNextPageIsEmpty() throws Exception {
        // Requests are then added until the server holds exactly one page, counting its seeded
        // ones; if the seeded ones already reach a page, none are added.
        SessionCalls.Member member = logIn("13710000005", "京林板业有限公司", "91110000MA01C2R45E");
        while (toBuy.requests.size() < Constants.PAGE_SIZE) mine(member, "杨木胶合板", "100", "120");
        Activity helpBuy = Host.open(HelpBuyActivity.class.getName());
        RecyclerView requests = helpBuy.findViewById(R.id.recycler_view);
        // The first load must hold a full page, so the adapter asks for the next one when scrolled
        // to its end.
        await(() -> ((HelpBuyAdapter) requests.getAdapter()).getData().size() == Constants.PAGE_SIZE);
        // The rows and the load-more row: the next page is empty and ends loading.
        requests.scrollToPosition(Constants.PAGE_SIZE);
        // With a full page of n rows, the count is n + 1 while the load-more row shows; the wait
        // ends once that load finishes, and the assert checks that no rows were added and the
        // load-more row is gone.
        await(() -> requests.getAdapter().getItemCount() != Constants.PAGE_SIZE + 1);
        assertEquals(Constants.PAGE_SIZE, requests.getAdapter().getItemCount());
    }

    /**
     * The profile fields are set on the server's member record before Cart.signIn, so they are
     * already there when the app signs in; the password is always "pass".
     */
    static SessionCalls.Member logIn(String mobile, String company, String creditCode) throws Exception {
        SessionCalls.Member member = com.calravo.mine.Mine.session().join(mobile, "pass");
        member.userName = "张三";
        member.companyName = company;
        member.creditCode = creditCode;
        com.calravo.shoppingcart.Cart.signIn(mobile);
        return member;
    }

    /**
     * Adds a request directly on the server for the member, with fixed type, amount, unit,
     * specification and places; only the name and the price range vary.
     */
    ToBuyCalls.ExpectBuy mine(SessionCalls.Member member, String name, String from, String to) {
        return toBuy.add(member.userId, member.creditCode, member.companyName, member.mobile, name, "板材", "胶合板",
                "50", "张", "1220*2440", "中国", "北京 北京市", from, to, "");
    }

    static ToBuyCalls.ExpectBuy wanted(String name) {
        // Reads the server through ShopServer.get() rather than the field, so it works from static
        // callers too; it throws NoSuchElementException when no request has that name.
        return ShopServer.get().part(ToBuyCalls.class).requests.stream().filter(request -> request.goodsName.equals(name)).findFirst().get();
    }

    static ToBuyDetailBean quote(String company, String goodsNo, String name, String price) {
        ToBuyDetailBean quote = new ToBuyDetailBean();
        quote.setCompanyName(company);
        quote.setGoodsNo(goodsNo);
        quote.setGoodsName(name);
        quote.setBuyPrice(price);
        quote.setSpecification("1.2m*0.5m*0.02m");
        quote.setShipTo("天津");
        quote.setGoodsStock(800);
        return quote;
    }

    /**
     * Returns the view of the first MenuCategoryFragment that has one, and fails the test if the
     * category page was never shown.
     */
    static View page(Activity screen) {
        for (Fragment fragment : ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MenuCategoryFragment && fragment.getView() != null) return fragment.getView();
        }
        throw new AssertionError("no category page");
    }

    /**
     * Searches depth-first, the root first and then the children in order, and returns the first
     * TextView whose text equals the given text; it fails if none matches.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withTextOrNull(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        throw new AssertionError("no view with text " + text);
    }

    /**
     * Turns a subtree's failed search into null, so withText can go on to the next sibling.
     */
    private static View withTextOrNull(View root, String text) {
        try {
            return withText(root, text);
        } catch (AssertionError e) {
            return null;
        }
    }

    /**
     * Idling after the click lets work the click posted to the main looper run before the test
     * reads the screen.
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
