/*
 * Tests the rules behind the buy requests against the shop server's to-buy part. Before each test
 * the server is reset to its own requests, and members are signed in through ToBuyTest.logIn with
 * or without a company. The tests cover the offer form's checks and the order they run in, who is
 * allowed to offer against a request, how the publish form keeps its price range ordered, and what
 * the history list shows for each status and type. Outcomes are checked both on the screen and in
 * the server's request list.
 */
package com.calravo.home.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivara.cmmall.app.Host;
import com.calravo.home.R;
import com.calravo.home.widgets.ItemToSell;
import com.valdenex.common.UserManager;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.bean.HelpBuy;
import com.valdenex.common.widgets.CompanyAuthorizationDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import shopserver.SessionCalls;
import shopserver.ShopServer;
import shopserver.ToBuyCalls;

import static com.calravo.home.view.ToBuyTest.HUASEN;
import static com.calravo.home.view.ToBuyTest.logIn;
import static com.calravo.mine.Mine.await;
import static com.calravo.mine.Mine.started;
import static com.calravo.mine.Mine.toast;
import static com.calravo.mine.Mine.type;
import static com.calravo.mine.Screens.tapRight;
import static com.calravo.shoppingcart.Cart.shown;
import static com.calravo.shoppingcart.Cart.tap;
import static com.calravo.shoppingcart.Cart.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the jobs rest on: the offer's checks, who may offer against a help-buy request, the publish
 * form's price range, what each state of a request shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ToBuyRulesTest {
    /**
     * Class name compared with what Mine.started reports after a signed-out tap.
     */
    private static final String LOGIN = "com.calravo.mine.view.LoginWithCodeActivity";
    /**
     * Set once for the class, since the server is started once.
     */
    private static ToBuyCalls toBuy;

    @BeforeClass
    public static void server() throws Exception {
        toBuy = ShopServer.start().part(ToBuyCalls.class);
    }

    @Before
    public void onlyTheServersOwnRequests() {
        ToBuyTest.onlyTheServersOwnRequests(toBuy);
    }

    @Test
    public void anOfferNeedsAMobileAndGoodsOfTheSuppliersOwn() throws Exception {
        logIn("13710000011", "临沂华森木业有限公司", HUASEN);
        HelpBuy wanted = new HelpBuy();
        wanted.setBuyId(ToBuyTest.wanted("樟子松原木").buyId);
        wanted.setContactsInfo("13862210002");
        // The string "null" as start price makes the form show the same label as the history rows
        // at the end of this class.
        wanted.setStartPrice("null");
        Activity toSell = Host.start(ToSellActivity.getIntent(RuntimeEnvironment.getApplication(), wanted));
        assertEquals("面议", ((ItemToSell) toSell.findViewById(R.id.price)).getContent());
        // the clear icon goes with the text
        assertEquals(View.VISIBLE, toSell.findViewById(R.id.delete_tel).getVisibility());
        tap(toSell, R.id.delete_tel);
        assertEquals("", text(toSell, R.id.tel));
        // The clear icon becomes INVISIBLE, not GONE, once the number is empty.
        assertEquals(View.INVISIBLE, toSell.findViewById(R.id.delete_tel).getVisibility());

        // A short number fails the phone check first; an 11-digit one passes it and reaches the
        // goods check.
        type(toSell, R.id.tel, "1380000");
        tap(toSell, R.id.to_sell);
        assertEquals("请填写正确手机号", toast());
        type(toSell, R.id.tel, "13710000021");
        tap(toSell, R.id.to_sell);
        assertEquals("请先选择供货商品", toast());

        // goods of another company: the server refuses, the form stays
        tap(toSell, R.id.goods_name);
        ShadowActivity.IntentForResult asked = shadowOf(toSell).getNextStartedActivityForResult();
        Goods other = new Goods();
        other.goodsNo = "G4";
        other.goodsName = "美国红橡原木";
        // Feeds the goods picker's result back as if a goods item of another company had been
        // chosen.
        shadowOf(toSell).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("data", other));
        tap(toSell, R.id.to_sell);
        // Waits real time for the server's refusal, then idles; the form must stay open and no
        // offer be stored.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertFalse(toSell.isFinishing());
        assertTrue(ToBuyTest.wanted("樟子松原木").offers.isEmpty());

        // the buyer's number, called after asking
        tap(toSell, R.id.kefu);
        assertEquals("13862210002", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void onlyAMemberOfAnotherCompanyMayOffer() throws Exception {
        UserManager.getInstance().logout();
        Activity helpBuy = Host.open(HelpBuyActivity.class.getName());
        RecyclerView requests = helpBuy.findViewById(R.id.recycler_view);
        await(() -> shown(requests).contains("樟子松原木"));
        // Position of that request in the server's list, taken as its row in the screen's list.
        int own = toBuy.requests.indexOf(ToBuyTest.wanted("美国红橡原木"));
        // signed out: the login first, for the list of their own too
        tap(requests, own, R.id.to_sell);
        assertEquals(LOGIN, started());
        tapRight(helpBuy);
        // The right toolbar action leads to the login as well.
        assertEquals(LOGIN, started());

        // a member without a company is asked to join one
        logIn("13710000012", null, null);
        tap(requests, own, R.id.to_sell);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CompanyAuthorizationDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // their own company's request
        logIn("13710000013", "临沂华森木业有限公司", HUASEN);
        tap(requests, own, R.id.to_sell);
        await(() -> "不能给自己商户供货！".equals(toast()));
        // The refusal starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void thePublishedPriceRangeKeepsItsLowUnderItsHigh() throws Exception {
        logIn("13710000014", "京林板业有限公司", "91110000MA01C2R45E");
        Activity publish = Host.open(ToBuyPublishActivity.class.getName());
        // The high price is typed first, so the low of 300 is brought down to 200; a later high of
        // 150 is raised back to the low's 200.
        type(publish, R.id.price2, "200");
        type(publish, R.id.price1, "300");
        assertEquals("200", text(publish, R.id.price1));
        type(publish, R.id.price2, "150");
        assertEquals("200", text(publish, R.id.price2));
        // not a number: left as typed
        type(publish, R.id.price1, "2o");
        assertEquals("2o", text(publish, R.id.price1));
        // nothing is sent before the form is submitted
        assertEquals(3, toBuy.requests.size());
    }

    @Test
    public void eachStateOfARequestShowsWhatItAllows() throws Exception {
        SessionCalls.Member member = logIn("13710000015", "京林板业有限公司", "91110000MA01C2R45E");
        // Each pair is a status and a type, set directly on the stored request after it is added;
        // the expected labels follow the same order.
        String[][] states = {{"1", "6"}, {"1", "5"}, {"3", "4"}, {"2", "4"}};
        for (String[] state : states) {
            ToBuyCalls.ExpectBuy request = toBuy.add(member.userId, member.creditCode, member.companyName, member.mobile,
                    "杨木胶合板", "板材", "胶合板", "50", "张", "", "", "", "", "null", "");
            request.status = state[0];
            request.type = state[1];
        }
        Activity history = Host.open(ToBuyHistoryActivity.class.getName());
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        await(() -> shown(rows).contains("待审核"));
        assertEquals(List.of("待审核", "审核失败", "已完成", "已取消"), ChartTest.texts(rows, R.id.status));
        assertEquals(List.of("面议", "面议", "面议", "面议"), ChartTest.texts(rows, R.id.price));
        // none of them may be cancelled
        for (int i = 0; i < states.length; i++) tap(rows, i, R.id.status);
        assertNull(ShadowDialog.getLatestDialog());
        tap(rows, 1, R.id.btn);
        // Row 1, the request that failed review, opens its detail, which shows the same status.
        Activity detail = com.calravo.mine.Screens.opened(history);
        assertEquals("审核失败", text(detail, R.id.status));
    }

}
