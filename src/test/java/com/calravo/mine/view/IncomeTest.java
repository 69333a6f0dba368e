/*
 * Tests the income and team screens against a ShopServer team built fresh before each test. The
 * team is a logged-in leader with two partners: A, marked as a finished goods dealer, and B, who
 * is not. Estimated shares sit at offsets from today, so the period tabs and this month's lists
 * can be checked on any day. Fixed 2024 dates test month boundaries through the month picker.
 * Settled shares carry a settle date of today or one month ago, which splits the totals into this
 * month's and last month's. Screen text is read through Host.texts, and list contents come from
 * adapter data through orders().
 */
package com.calravo.mine.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivara.cmmall.app.Host;
import com.calravo.mine.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.valdenex.common.UserManager;
import com.valdenex.common.bean.PartnerOrderVosBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import shopserver.IncomeCalls;
import shopserver.SessionCalls;
import shopserver.ShopServer;

import static com.calravo.mine.Mine.await;
import static com.calravo.mine.Mine.logIn;
import static com.calravo.mine.Mine.tap;
import static com.valdenex.common.widgets.picker.Pickers.choose;
import static com.valdenex.common.widgets.picker.Pickers.confirm;
import static com.valdenex.common.widgets.picker.Pickers.openDialog;
import static com.valdenex.common.widgets.picker.Pickers.wheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * My income (its periods and the detail's tabs, months and filter) and my team (a member's income
 * by month), from the shares the member's partners brought: partner A deals in finished goods.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {
    /**
     * Static and bumped three times in each setup, so every test's three members get mobiles
     * unused earlier in the run. The first setup joins 13600001001 and 13600001012, then logs in
     * 13600001020.
     */
    private static int next = 100;
    private SessionCalls.Member a;

    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @Before
    public void team() throws Exception {
        // A and B are joined on the server without logging in. Only the leader is logged in, after
        // logout clears any session left from a previous test.
        a = ShopServer.get().part(SessionCalls.class).join("1360000" + (next++) + "1", "pass");
        a.userName = "林甲";
        SessionCalls.Member b = ShopServer.get().part(SessionCalls.class).join("1360000" + (next++) + "2", "pass");
        b.userName = "林乙";
        UserManager.getInstance().logout();
        SessionCalls.Member leader = logIn("1360000" + (next++) + "0", "pass");
        IncomeCalls income = ShopServer.get().part(IncomeCalls.class);
        // true marks A as the finished goods dealer that the detail screen's filter keeps; B is
        // joined with false.
        income.join(leader, a, true);
        income.join(leader, b, false);
        LocalDate today = LocalDate.now();
        // estimated shares: 1 today, 2 yesterday, 4 and 8 six and seven days ago, 16 and 32 29
        // and 30 days ago, and three about a month's ends
        int[] daysAgo = {0, 1, 6, 7, 29, 30};
        for (int i = 0; i < daysAgo.length; i++) {
            // i runs from 0 to 5, so the shares are 1 << i. A (even i) gets E0 = 1, E2 = 4 and E4
            // = 16 at 0, 6 and 29 days ago. B (odd i) gets E1 = 2, E3 = 8 and E5 = 32 at 1, 7 and
            // 30 days ago.
            income.book(i % 2 == 0 ? a : b, row("E" + i, today.minusDays(daysAgo[i]).toString(), "", String.valueOf(1 << i), "0"));
        }
        // Dates around February 2024's ends: F29 (B, 64) is its last day, M01 (A, 128) the day
        // after and J31 (A, 256) the day before its 1st.
        income.book(b, row("F29", "2024-02-29", "", "64", "0"));
        income.book(a, row("M01", "2024-03-01", "", "128", "0"));
        income.book(a, row("J31", "2024-01-31", "", "256", "0"));
        // paid out: 100.5 this month (A), 40 last month (B)
        income.book(a, row("S1", "2024-02-15", today.toString(), "100.5", "1"));
        income.book(b, row("S2", "2024-01-10", today.minusMonths(1).toString(), "40", "1"));
    }

    /**
     * Builds one booked share. Every row has the same goods type and price, so rows differ only in
     * id, dates, share and paid flag.
     */
    private static PartnerOrderVosBean row(String orderId, String day, String settles, String share, String isGet) {
        PartnerOrderVosBean row = new PartnerOrderVosBean();
        row.setOrderId(orderId);
        row.setGoodsType("樟子松板材");
        row.setFixtureDate(day);
        row.setOrderTime(settles);
        row.setPrices("1000");
        row.setMyEarnings(share);
        row.setIsGet(isGet);
        return row;
    }

    @Test
    public void myIncomeByPeriod() throws Exception {
        Activity screen = Host.open(MyIncomeActivity.class.getName());
        // The total is S1 plus S2, 100.5 + 40 = 140.5, shown without its fraction as "¥ 140"; this
        // month's 100.5 likewise shows as "¥ 100".
        await(() -> text(screen, R.id.money).equals("¥ 140"));
        assertEquals("¥ 100", text(screen, R.id.this_month));
        assertEquals("¥ 40", text(screen, R.id.last_month));
        // today, then each period tapped: 7 days holds 6 days ago, not 7; 30 days 29, not 30
        assertTrue(screen.findViewById(R.id.tab1).isSelected());
        // Counts and sums from the setup: today E0 = 1; yesterday E1 = 2; seven days E0, E1 and
        // E2, 1 + 2 + 4 = 7; thirty days E0 to E4, 1 + 2 + 4 + 8 + 16 = 31. The loop runs
        // backwards, so tab1, selected at start, is tapped last after losing its selection.
        String[] shown = {"1 ¥ 1.0", "1 ¥ 2.0", "3 ¥ 7.0", "5 ¥ 31.0"};
        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
        for (int i = 3; i >= 0; i--) {
            tap(screen, tabs[i]);
            assertEquals(shown[i], text(screen, R.id.order_number) + " " + text(screen, R.id.income));
            // After each tap, exactly one tab is selected: the one just tapped.
            for (int tab : tabs) assertEquals(tab == tabs[i], screen.findViewById(tab).isSelected());
        }
        tap(screen, R.id.all_order);
        assertEquals(MyIncomeDetailActivity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void incomeDetailTabsByMonthAndFinishedGoodsDealers() throws Exception {
        Activity detail = Host.open(MyIncomeDetailActivity.class.getName());
        // Both pages are views of the pager's fragments, so they must already be created for
        // page() to return them.
        View estimated = page(detail, 0);
        View settled = page(detail, 1);
        // this month: today's estimated share; the share paid out this month, not last month's
        await(() -> orders(estimated).contains("E0") && Host.texts(settled).contains("¥100.5"));
        assertTrue(Host.texts(estimated).contains("订单号：E0"));
        assertFalse(orders(estimated).contains("J31") || orders(estimated).contains("F29"));
        assertTrue(Host.texts(settled).containsAll(Arrays.asList("订单号：S1", "创建日：2024-02-15", "预计结算日：" + LocalDate.now())));
        // The settled list holds only S1, because S2 was settled last month.
        assertEquals(Arrays.asList("S1"), orders(settled));

        // February 2024 runs from its 1st to its 29th, picked after the list asked for more
        ((MyIncomeFragment) ((FragmentPagerItemAdapter) ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter()).getPage(0)).onLoadMoreRequested();
        // Runs the work the load-more request posted to the main thread before the month is
        // picked.
        ShadowLooper.idleMainLooper();
        pick(estimated, "2024年", "02月");
        await(() -> Host.texts(estimated).contains("¥64"));
        // Only F29 falls in February 2024: J31 lies a day before it and M01 a day after.
        assertEquals(Arrays.asList("F29"), orders(estimated));
        // only finished goods dealers (A): B's share goes, in both tabs; and comes back
        tap(detail, R.id.checkLayout);
        // With the filter on, B's F29 leaves the estimated tab, so its sum reads ¥0 and its list
        // is empty, while the settled tab keeps A's S1.
        await(() -> Host.texts(estimated).contains("¥0") && Host.texts(settled).contains("¥100.5"));
        assertEquals(Arrays.asList(), orders(estimated));
        tap(detail, R.id.checkLayout);
        await(() -> Host.texts(estimated).contains("¥64"));
    }

    @Test
    public void myTeamAndAMembersIncomeByMonth() throws Exception {
        Activity screen = Host.open(MyTeamActivity.class.getName());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The team count and the rendered rows both arrive asynchronously.
        await(() -> text(screen, R.id.team_number).equals("团队人数：2") && list.getChildCount() == 2);
        List<String> rows = Host.texts(list);
        // Each figure sums all of a partner's shares: A has 1 + 4 + 16 + 128 + 256 + 100.5 = 505.5
        // and B has 2 + 8 + 32 + 64 + 40 = 146.
        assertTrue(rows.containsAll(Arrays.asList("林甲", a.mobile, "贡献分红", "¥505.5", "林乙", "¥146")));
        // The first row is A's. The click's work goes through the main looper, which is idled
        // before the started intent is read.
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = Host.nextStartedActivity();
        // The member screen receives the partner's mobile as its data extra and shows it as the
        // toolbar title.
        assertEquals(a.mobile, opened.getStringExtra("data"));

        Activity member = Host.start(opened);
        View estimated = page(member, 0);
        await(() -> orders(estimated).contains("E0") && Host.texts(page(member, 1)).contains("¥100.5"));
        // Only A's shares appear; E1 belongs to B.
        assertFalse(orders(estimated).contains("E1"));
        assertEquals(a.mobile, ((com.valdenex.common.activity.BaseTitleActivity<?>) member).getToolbar().getTitle().getText().toString());
        // March 2024 holds only M01, the day after F29.
        pick(estimated, "2024年", "03月");
        await(() -> Host.texts(estimated).contains("¥128"));
        assertEquals(Arrays.asList("M01"), orders(estimated));
    }

    /**
     * Reads a TextView's text by id; a view of another type would throw ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    private static View page(Activity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        Fragment page = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(index);
        // getView is null until the fragment's view has been created.
        return page.getView();
    }

    // A month chosen on the page's month picker.
    private static void pick(View page, String year, String month) throws Exception {
        tap(page, R.id.time);
        Dialog dialog = openDialog();
        choose(wheels(dialog).get(0), year);
        choose(wheels(dialog).get(1), month);
        confirm(dialog);
        // The label shows the picked year and month joined, for example "2024年" and "02月" as
        // "2024年02月".
        assertEquals(year + month, ((android.widget.TextView) page.findViewById(R.id.time)).getText().toString());
    }

    // The orders of the page's list, in its order.
    private static List<String> orders(View page) {
        List<String> orders = new java.util.ArrayList<>();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Reads the adapter's data rather than the rendered rows, so rows outside the visible area
        // are included, in list order.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) orders.add(((PartnerOrderVosBean) row).getOrderId());
        return orders;
    }
}
