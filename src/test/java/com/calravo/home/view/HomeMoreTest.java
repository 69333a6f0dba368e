/*
 * Exercises the rest of the home module's screens under Robolectric against a ShopServer that is
 * started once and shared by every test of the class. Screens are opened by class name through
 * Host.open or by intent through Host.start, and results are checked with ChartTest.waitFor over
 * the texts of their lists. Some tests set the server's HomeCalls and UserCalls state directly,
 * such as unlocks left or a qualification, before acting. Each test ends logged out, so the
 * visitor tests never run with a member left over from another test. wantedList walks the main
 * screen's fragment tree to find the wanted-timber list.
 */
package com.calravo.home.view;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.TimeUtils;
import com.brivara.cmmall.app.Host;
import com.brivara.cmmall.app.MainActivity;
import com.calravo.home.R;
import com.calravo.mine.Mine;
import com.calravo.mine.view.LoginWithCodeActivity;
import com.valdenex.common.UserManager;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.event.CloseFragmentEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import shopserver.HomeCalls;
import shopserver.ShopServer;
import shopserver.UserCalls;

import static com.calravo.home.view.ChartTest.texts;
import static com.calravo.home.view.ChartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rest of home: the help-sell list, merchant search results, the new tools' guide page, the
 * chain gallery, the location screen, the wanted timber of the paid services and the delivery
 * entry for drivers.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMoreTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    /**
     * Logging out after every test means a test that needs a member must log in itself.
     */
    @After
    public void loggedOut() {
        UserManager.getInstance().logout();
    }

    @Test
    public void helpSellListsTheHelpedGoodsFilteredAndLeadsToTheirOrder() throws Exception {
        HelpSellActivity screen = (HelpSellActivity) Host.open(HelpSellActivity.class.getName());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Only the two helped goods are listed, in this order, before any filter is applied.
        waitFor(() -> texts(list, R.id.wood_name).equals(List.of("花旗松方木", "柚木烘干板")));
        // laid out in the window, under the filter bar
        list.requestLayout();
        ShadowLooper.idleMainLooper();
        assertTrue(list.getHeight() > 0);
        // Built from the current clock at local midnight-free precision, so the expected date
        // always matches a post made a day ago.
        String yesterday = TimeUtils.millis2String(System.currentTimeMillis() - 24L * 3600 * 1000, "yyyy-MM-dd");
        // The first six texts are one row's columns in the order of the ids given.
        assertEquals(List.of("太仓港林木材贸易有限公司", yesterday, "120.0方", "太仓", "4.0m*0.1m*0.1m", "2350.0元/方"),
                texts(list, R.id.merchant_name, R.id.time, R.id.amount, R.id.location, R.id.params, R.id.price).subList(0, 6));

        // The menu's choices, as its pages post them, over the helped goods only.
        EventBus.getDefault().post(new CloseFragmentEvent(1, "价格从高到低", null, null));
        waitFor(() -> texts(list, R.id.wood_name).equals(List.of("柚木烘干板", "花旗松方木")));
        // Index 0 is the category menu; the softwood square choice leaves only one helped item.
        EventBus.getDefault().post(new CloseFragmentEvent(0, "锯材", "针叶方木", ""));
        waitFor(() -> texts(list, R.id.wood_name).equals(List.of("花旗松方木")));
        // "All" hands on the mall's own request; the list keeps to the helped goods.
        EventBus.getDefault().post(new CloseFragmentEvent(0, "orign_all", "", ""));
        waitFor(() -> texts(list, R.id.wood_name).equals(List.of("花旗松方木", "柚木烘干板")));

        // The first row's order button starts a goods detail carrying the Goods under "data".
        list.getChildAt(0).findViewById(R.id.to_order).performClick();
        Intent detail = Host.nextStartedActivity();
        assertEquals("X1", ((Goods) detail.getSerializableExtra("data")).goodsNo);
    }

    @Test
    public void merchantSearchListsTheMerchantsNamed() throws Exception {
        // The single-character keyword matches both merchants; the header shows it quoted.
        Activity screen = Host.start(SearchMerchantResultActivity.getIntent(app, "木"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> texts(list, R.id.name).size() == 2);
        assertEquals(List.of("临沂华森木业有限公司", "原木、锯材进口与批发", "山东省", "太仓港林木材贸易有限公司", "进口原木、烘干材", "江苏省"),
                texts(list, R.id.name, R.id.content, R.id.location));
        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains("搜索\"木\"的结果"));
    }

    @Test
    public void guidePageListsTheReportsOnlyWithItsArguments() throws Exception {
        Activity screen = Host.open(HomeNewToolsGuideFragment.class.getName());
        RecyclerView list = screen.findViewById(R.id.ntguide_recycler_view);
        // Waits until there is one row for each report the server holds, so the count follows the
        // server's list.
        waitFor(() -> texts(list, R.id.name).size() == ShopServer.get().part(HomeCalls.class).reports.size());
        assertTrue(texts(list, R.id.name).get(0).endsWith("木方指导价-江苏"));

        // A page given no arguments asks for nothing.
        Activity bare = Host.host(new HomeNewToolsGuideFragment(), null);
        // The sleep and idle let any request that was started answer before the check, so an empty
        // list is not just a slow one.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("暂无数据"), texts(bare.findViewById(R.id.ntguide_recycler_view), R.id.text));
    }

    @Test
    public void chainGalleryShowsItsPagesAndCloses() throws Exception {
        MainActivity main = (MainActivity) Host.open("");
        ViewPager home = main.findViewById(R.id.gallery).findViewById(R.id.view_pager);
        // The home tab's gallery is loaded first; the chain screen below then runs over it.
        waitFor(() -> home.getAdapter() != null && home.getAdapter().getCount() > 0);
        CMChainActivity screen = (CMChainActivity) Host.start(CMChainActivity.getIntent(app));
        ViewPager pages = screen.findViewById(R.id.gallery).findViewById(R.id.view_pager);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        assertTrue(screen.findViewById(R.id.smart).isShown());
        // It turns its own pages every 5 s, over the home tab's gallery.
        Thread.sleep(5500);
        ShadowLooper.idleMainLooper();
        assertEquals(1, pages.getCurrentItem());
        Mine.tap(screen, R.id.close);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void locationScreenOpensEmpty() throws Exception {
        Activity screen = Host.open(LocationActivity.class.getName());
        assertFalse(screen.isFinishing());
        assertEquals(List.of(), Host.texts(screen.findViewById(R.id.root_view)));
    }

    @Test
    public void memberUnlocksAWantedBuyersPhoneFromTheHomeTab() throws Exception {
        // logIn returns the member, whose userId keys the server's unlock counts.
        int userId = Mine.logIn("13900000031", "pass").userId;
        HomeCalls home = ShopServer.get().part(HomeCalls.class);
        // One unlock is left, so the single unlock below uses it up and leaves 0.
        home.unlocksLeft.put(userId, 1);
        MainActivity main = (MainActivity) Host.open("");
        RecyclerView wanted = wantedList(main);
        waitFor(() -> texts(wanted, R.id.tenantname).equals(List.of("京林板业", "个人买家")));
        // Columns are read per row in the order type, price, stock.
        assertEquals(List.of(" 求购 ", "面议", "1000张", " 求购 ", "1150", "60方"), texts(wanted, R.id.type, R.id.price, R.id.kucun));

        // The second row is the personal buyer's entry, whose detail is for larch logs.
        wanted.getChildAt(1).findViewById(R.id.myitem).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        FWDetailActivity detail = (FWDetailActivity) Host.start(open);
        waitFor(() -> Mine.text(detail.getWindow().getDecorView(), R.id.productname).equals("原木落叶松"));
        assertEquals("查看完整信息", Mine.text(detail.getWindow().getDecorView(), R.id.submit));
        // With unlocks left, the submit button shows a dialog offering to spend one.
        Mine.tap(detail, R.id.submit);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog count = ShadowDialog.getLatestDialog();
        count.findViewById(R.id.unlock).performClick();
        waitFor(() -> Mine.text(detail.getWindow().getDecorView(), R.id.phone).equals("13900000013"));
        assertEquals("联系买家", Mine.text(detail.getWindow().getDecorView(), R.id.submit));
        // The server records the unlocked entry under "u" plus the user id, and the count drops to
        // zero.
        assertEquals(List.of("B2"), new ArrayList<>(home.unlocked.get("u" + userId)));
        assertEquals(0, (int) home.unlocksLeft.get(userId));
    }

    @Test
    public void aVisitorSeesTheWantedTimberWithoutPhonesByDevice() throws Exception {
        MainActivity main = (MainActivity) Host.open("");
        RecyclerView wanted = wantedList(main);
        // Listed and detailed by the device: no phone shown before it is unlocked.
        waitFor(() -> texts(wanted, R.id.tenantname, R.id.phone).equals(List.of("京林板业", "个人买家")));
        wanted.getChildAt(0).findViewById(R.id.myitem).performClick();
        // Started from the intent the row's tap left on the main screen.
        FWDetailActivity detail = (FWDetailActivity) Host.start(shadowOf(main).getNextStartedActivity());
        waitFor(() -> Mine.text(detail.getWindow().getDecorView(), R.id.productname).equals("板材胶合板"));
        // A visitor's detail shows an empty phone and still offers full information.
        assertEquals("", Mine.text(detail.getWindow().getDecorView(), R.id.phone));
        assertEquals("查看完整信息", Mine.text(detail.getWindow().getDecorView(), R.id.submit));
    }

    @Test
    public void deliveryEntryIsForCertifiedDriversOnly() throws Exception {
        MainActivity main = (MainActivity) Host.open("");
        // With no member logged in, the delivery entry sends the tap to the code-login screen.
        Mine.tap(main, R.id.view8);
        assertEquals(LoginWithCodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        int userId = Mine.logIn("13900000032", "pass").userId;
        Mine.tap(main, R.id.view8);
        // A member without the driver qualification is refused with a toast, and nothing is
        // started.
        waitFor(() -> "您不是平台认证司机，无法使用该功能。".equals(Mine.toast()));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Set on the server, so the next tap's check sees this member as a driver.
        ShopServer.get().part(UserCalls.class).qualifications.put(userId, "driver");
        Mine.tap(main, R.id.view8);
        assertEquals(DeliverActivity.class.getName(), Mine.started());
    }

    /**
     * The home tab's wanted timber page (its goods section's "qiugou" page).
     */
    private static RecyclerView wantedList(FragmentActivity main) {
        List<Fragment> pages = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        // Indexed rather than for-each, because child fragments are appended to pages while it is
        // walked, which would fail an iterator.
        for (int i = 0; i < pages.size(); i++) {
            Fragment page = pages.get(i);
            if (page instanceof HomeNewToolsFWFragment && "qiugou".equals(page.getArguments().getString("type"))) {
                View view = page.getView();
                return view.findViewById(R.id.ntfw_recycler_view);
            }
            // Children are queued behind the current level, so nested fragments are searched
            // breadth first.
            pages.addAll(page.getChildFragmentManager().getFragments());
        }
        // Reached only if no fragment at any depth is the wanted page.
        throw new AssertionError("no wanted page");
    }
}
