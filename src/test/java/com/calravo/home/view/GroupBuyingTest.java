/*
 * Drives the group-buying screens under Robolectric against a local ShopServer: each test opens a
 * screen through Host, acts on its views with tap and text, then checks both what the screen shows
 * and what the server's GroupCalls part recorded. To reach the earnest page, join builds the
 * payment link a group page would hand to its WebViewClient, resolves the resulting VIEW intent to
 * the screen that takes it, and starts that screen. The buyer is logged in first, and any address
 * is added before join opens the earnest page, since that page shows or asks for the address when
 * it opens.
 */
package com.calravo.home.view;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivara.cmmall.app.Host;
import com.calravo.home.R;
import com.calravo.home.widgets.GroupSuccessDialog;
import com.calravo.mine.requestbean.AddressInfoAddRequest;
import com.google.gson.Gson;
import com.valdenex.common.UserManager;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.GroupPay;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.JoinGroupRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import shopserver.GroupCalls;
import shopserver.SessionCalls;
import shopserver.ShopServer;

import static com.calravo.mine.Mine.await;
import static com.calravo.mine.Mine.started;
import static com.calravo.mine.Mine.tap;
import static com.calravo.mine.Mine.text;
import static com.calravo.mine.Mine.toast;
import static com.calravo.mine.Screens.answer;
import static com.calravo.shoppingcart.Cart.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Group buying: its web pages and their toolbars, joining a group from its page's link and paying
 * the earnest (which stays unpaid here), the group order form and the success dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyingTest {
    /**
     * Loaded by the list and detail screens; the detail tests append "&id=<groupNo>", which only
     * works because this already carries a query string.
     */
    private static final String PAGE = "https://www.group.example/h5/pages/group/index?from=app";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs once before any test of the class, so the server is shared: each test logs in its own
     * mobile number and the two joining tests use different groups, so no test sees another's
     * join.
     */
    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @Test
    public void aMemberJoinsAGroupFromItsPageAndPaysTheEarnest() throws Exception {
        SessionCalls.Member member = buyer("13500000201");
        address("张三", "人民路1号");
        // Ten units are joined, so join sets the bond to the group's earnest times 10; the "¥500"
        // below and the server's amount "500" both come from that product.
        PayEarnestActivity pay = join(Host.start(GroupListActivity.getIntent(app, PAGE)), "GB0001", 10);
        assertEquals("支付保证金", title(pay));
        // The address arrives after the page opens, so the check waits for the name instead of
        // reading it at once.
        await(() -> "张三".equals(text(pay.findViewById(R.id.item_address), R.id.name)));
        // The quantity shows with a leading space, as " x10", in the order row.
        assertTrue(Host.texts(pay.findViewById(R.id.item_order)).containsAll(List.of("临沂华森木业有限公司", "俄罗斯樟子松原木", " x10")));
        assertEquals("¥500", text(pay.findViewById(R.id.item_pay), R.id.price));

        tap(pay.findViewById(R.id.item_pay), R.id.submit);
        // Blocks until the server holds this member's join in GB0001, which only happens once the
        // submit tap has sent its request.
        GroupCalls.Join join = joinOf(member, "GB0001");
        await(() -> "支付失败".equals(toast()));
        // Alipay answers unpaid: the order waits for its earnest, the page stays for another try.
        assertFalse(pay.isFinishing());
        // Everything from here reads the join as the server stored it, not as the screen showed
        // it.
        assertEquals(10, join.num);
        assertEquals("0", join.marginStatus);
        // This is "5" with the default channel and "6" in the next test after the WeChat row is
        // tapped, so it follows the chosen channel.
        assertEquals("5", join.payType);
        assertEquals("500", join.amount);
        // The server keeps the whole request body on the join; casting gives its typed fields
        // back.
        JoinGroupRequest sent = (JoinGroupRequest) join.order;
        assertEquals("张三", sent.consigneeName);
        // With no transport chosen, "1" is sent; choosing the second tab in the next test sends
        // "2".
        assertEquals("1", sent.shippingType);
        assertEquals("G1", sent.orderGoodsList.get(0).goodsNo);
    }

    @Test
    public void theEarnestPageNeedsAnAddressAndPaysByTheChosenChannel() throws Exception {
        SessionCalls.Member member = buyer("13500000202");
        // This member has no saved address yet, so the page has none to show.
        PayEarnestActivity pay = join(Host.start(GroupListActivity.getIntent(app, PAGE)), "GB0002", 2);
        tap(pay.findViewById(R.id.item_pay), R.id.submit);
        // Read straight after the tap with no wait: the address check runs before any request.
        assertEquals("请先选择地址", toast());
        assertFalse(pay.dialog.isShowing());
        // No join exists for this member, so the refusal happened in the app, not on the server.
        assertTrue(ShopServer.get().part(GroupCalls.class).group("GB0002").joins.stream().noneMatch(j -> j.userId == member.userId));

        address("李四", "中山路8号");
        // A fresh earnest page is opened so the address just saved is loaded with it; the first
        // page would still show none.
        PayEarnestActivity again = join(Host.start(GroupListActivity.getIntent(app, PAGE)), "GB0002", 2);
        await(() -> "李四".equals(text(again.findViewById(R.id.item_address), R.id.name)));
        // Picking WeChat swaps the two check marks, and the payType sent below changes with it.
        tap(again, R.id.rl_wechat);
        assertEquals(View.VISIBLE, again.findViewById(R.id.checked_weixin).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.checked_ali).getVisibility());
        tap(again, R.id.ll_transfer);
        // The transport picker is not kept on the activity, so it is taken as the last dialog
        // Robolectric saw.
        Dialog transport = ShadowDialog.getLatestDialog();
        // The second tab is the pickup choice the row then reads back as "买家自提".
        tap(transport.getWindow().getDecorView(), R.id.rl_tab2);
        tap(transport.getWindow().getDecorView(), R.id.submit);
        assertEquals("买家自提", text(again.getWindow().getDecorView(), R.id.type_transfer));

        tap(again.findViewById(R.id.item_pay), R.id.submit);
        GroupCalls.Join join = joinOf(member, "GB0002");
        // The join can be stored before its payment fields are filled, so this waits for payType
        // as well.
        await(() -> join.payType != null);
        assertEquals("6", join.payType);
        assertEquals("2", ((JoinGroupRequest) join.order).shippingType);
        assertFalse(again.isFinishing());
    }

    @Test
    public void theGroupListPageToolbar() throws Exception {
        // The list screen is started with the shared page URL, which it loads unchanged.
        GroupListActivity page = (GroupListActivity) Host.start(GroupListActivity.getIntent(app, PAGE));
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertEquals("采木团购", title(page));
        TextView right = page.getToolbar().getRightText();
        assertEquals("我的拼团", right.getText().toString());

        // Logged out, the "my groups" text leads to the login screen instead of the group list.
        UserManager.getInstance().logout();
        right.performClick();
        assertEquals("com.calravo.mine.view.LoginWithCodeActivity", started());
        // Logging back in makes the same text open MyGroupListActivity.
        buyer("13500000203");
        right.performClick();
        assertEquals(MyGroupListActivity.class.getName(), started());

        // A group's page (its title says so) offers sharing instead of my groups.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "拼团详情");
        assertEquals("拼团详情", title(page));
        assertEquals(View.GONE, right.getVisibility());
        assertEquals(View.VISIBLE, page.getToolbar().getRightImage1().getVisibility());

        // Back walks the pages' history before closing.
        shadowOf(web).pushEntryToHistory(PAGE);
        // Two history entries: the first back tap goes back to PAGE, leaving none behind it, so
        // the second tap closes the screen.
        shadowOf(web).pushEntryToHistory(PAGE + "&id=GB0001");
        page.getToolbar().getLeftImage().performClick();
        assertFalse(page.isFinishing());
        page.getToolbar().getLeftImage().performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theGroupDetailPageToolbar() throws Exception {
        // The detail screen loads the link it was given as is, group id included.
        GroupDetailActivity page = (GroupDetailActivity) Host.start(GroupDetailActivity.getIntent(app, PAGE + "&id=GB0001"));
        assertEquals(PAGE + "&id=GB0001", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("团购详情", text(page.findViewById(R.id.custom_tool_bar), R.id.tv_title));
        // The bar over the page's top shows until the page scrolls under the toolbar.
        assertEquals(1f, page.findViewById(R.id.ll_bar).getAlpha(), 0f);
        assertEquals(0f, page.findViewById(R.id.custom_tool_bar).getAlpha(), 0f);
        // The left image of this screen's own bar closes it directly.
        tap(page, R.id.left_image);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theGroupOrderForm() throws Exception {
        Activity form = Host.start(new Intent(app, SubmitGroupOrderActivity.class));
        assertEquals("确认订单", title(form));
        assertTrue(Host.texts(form.getWindow().getDecorView()).containsAll(List.of("配送方式", "物流配送", "提交")));
        // The form goes no further: its rows take taps and nothing is sent or opened.
        tap(form, R.id.ll_transfer);
        // A plain click followed by idling the looper runs anything the button posts, so nothing
        // pending can start an activity after the check.
        form.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(form.isFinishing());
    }

    @Test
    public void theSuccessDialogLeadsToMyGroups() throws Exception {
        Activity page = Host.start(GroupListActivity.getIntent(app, PAGE));
        // Built on a live list screen so the dialog has a window and can start the next screen.
        GroupSuccessDialog dialog = new GroupSuccessDialog(page).show(true, true);
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("查看我的拼团"));
        // Closing does two things: the dialog goes away and my groups is opened.
        tap(dialog.getWindow().getDecorView(), R.id.close);
        assertFalse(dialog.isShowing());
        assertEquals(MyGroupListActivity.class.getName(), started());
    }

    // The group's page links to its earnest with the group in the link (caimu://...?object=GroupPay),
    // which the system hands to the screen that takes caimu links.
    private PayEarnestActivity join(Activity page, String groupNo, int num) throws Exception {
        // Name, goods, spec and price are read from the server's own group, so the page shows what
        // the server holds.
        GroupCalls.Group group = ShopServer.get().part(GroupCalls.class).group(groupNo);
        GroupPay pay = new GroupPay();
        // The cast truncates: a fractional product loses its cents before becoming the bond text;
        // e.g. 10 units at 50 each give "500".
        pay.setBond(String.valueOf((int) (group.earnest * num)));
        pay.setCompany(group.companyName);
        pay.setVersionNo("1");
        GroupPay.GoodsBean goods = new GroupPay.GoodsBean();
        // The goods id carries the group number, which is how the join is tied to its group.
        goods.setId(group.groupNo);
        goods.setGoodsNo(group.goodsNo);
        goods.setName(group.goodsName);
        goods.setSpec(group.specification);
        goods.setPrice(String.valueOf(group.price));
        goods.setNum(num);
        pay.setGoods(goods);
        WebView web = page.findViewById(R.id.web_view);
        // The JSON is encoded so its braces, quotes and commas survive as one query value.
        String link = "caimu://groupbuy/pay?object=" + Uri.encode(new Gson().toJson(pay));
        // True means the page took the link itself rather than loading it in the WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        Intent view = Host.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Resolved through the manifest's intent filters, then made explicit below so Host can
        // start that exact screen.
        String screen = app.getPackageManager().resolveActivity(view, 0).activityInfo.name;
        return (PayEarnestActivity) Host.start(view.setClassName(app, screen));
    }

    private static SessionCalls.Member buyer(String mobile) throws Exception {
        SessionCalls.Member member = logIn(mobile);
        // Set on the server's member record after login, so later calls see it with this company.
        member.companyName = "临沂采购木业有限公司";
        return member;
    }

    /**
     * Saved through the app's own Api rather than the address screens; answer settles the call
     * before the test goes on.
     */
    private static void address(String name, String detail) throws Exception {
        AddressInfoAddRequest address = new AddressInfoAddRequest();
        address.deliveryName = name;
        address.deliveryTelephone = "13811112222";
        address.province = "浙江省";
        address.city = "宁波市";
        address.region = "江北区";
        address.address = detail;
        answer(Api.get().addDelivery(new BaseRequest<>(address)));
    }

    // The member's order in that group, once the joining call has made it
    private static GroupCalls.Join joinOf(SessionCalls.Member member, String groupNo) throws InterruptedException {
        GroupCalls.Group group = ShopServer.get().part(GroupCalls.class).group(groupNo);
        // A one-slot array, because the lambda can only assign through an effectively final
        // reference.
        GroupCalls.Join[] join = new GroupCalls.Join[1];
        await(() -> (join[0] = group.joins.stream().filter(j -> j.userId == member.userId).findFirst().orElse(null)) != null);
        return join[0];
    }

    /**
     * Works for any screen whose title view uses the tv_title id; the detail screen's title is
     * read through its bar instead.
     */
    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }
}
