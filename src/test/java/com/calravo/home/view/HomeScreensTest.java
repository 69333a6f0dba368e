/*
 * Covers the screens the home tab leads to, under Robolectric against a ShopServer started once
 * and shared by every test in the class. Tests start each screen by intent through Host, type into
 * its fields and fire the keyboard's search action, post CloseFragmentEvents as the menu pages do,
 * and wait on list texts with ChartTest.waitFor. Two pieces of state outlive a test: the static
 * MenuFilterFragment.isDulChoose flag, reset after each test, and the server's report records,
 * whose page views the guide test reads before and after opening a report.
 */
package com.calravo.home.view;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivara.cmmall.app.Host;
import com.calravo.home.R;
import com.valdenex.common.activity.WebViewWithTitleActivity;
import com.valdenex.common.adapter.GoodsAdapter;
import com.valdenex.common.event.CloseFragmentEvent;
import com.valdenex.common.widgets.MenuFilterFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

import shopserver.HomeCalls;
import shopserver.ShopServer;

import static com.calravo.home.view.ChartTest.texts;
import static com.calravo.home.view.ChartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens the home tab leads to: search with its history, the mall list, news by type, the
 * guide reports and the new tools.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @After
    public void singleChoice() {
        // The goods menu switches its filter pages to multiple choice for the process; the next
        // test starts as a fresh one would.
        MenuFilterFragment.isDulChoose = false;
    }

    @Test
    public void searchShowsGoodsAndKeepsTheKeywordsNewestFirst() throws Exception {
        // A null keyword opens the screen empty, with only its history showing.
        HomeSearchActivity screen = (HomeSearchActivity) Host.start(HomeSearchActivity.getIntent(app, null));
        RecyclerView goods = screen.findViewById(R.id.recylerview);
        search(screen, "樟子松");
        // The adapter may not exist until the first results arrive, so both are checked.
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 3);
        // Three hits, one name repeated because two goods share it.
        assertEquals(List.of("俄罗斯樟子松原木", "樟子松板材", "俄罗斯樟子松原木"), texts(goods, R.id.name));
        search(screen, "红橡");
        waitFor(() -> texts(goods, R.id.name).equals(List.of("美国红橡原木", "美国红橡原木", "美国红橡原木")));
        // History lists the newest keyword first.
        assertEquals(List.of("红橡", "樟子松"), Host.texts(screen.findViewById(R.id.flow_layout)));

        // A keyword of the history searches again and comes first.
        ((ViewGroup) screen.findViewById(R.id.flow_layout)).getChildAt(1).performClick();
        waitFor(() -> texts(goods, R.id.name).contains("樟子松板材"));
        assertEquals(List.of("樟子松", "红橡"), Host.texts(screen.findViewById(R.id.flow_layout)));
        assertEquals("樟子松", ((EditText) screen.findViewById(R.id.edit_text)).getText().toString());

        // The goods section's "more" opens a results screen with the keyword under "data".
        screen.findViewById(R.id.search_goods).findViewById(R.id.layout_more).performClick();
        Intent more = shadowOf(screen).getNextStartedActivity();
        assertEquals("樟子松", more.getStringExtra("data"));
        SearchGoodsResultActivity results = (SearchGoodsResultActivity) Host.start(more);
        RecyclerView all = results.findViewById(R.id.recyclerView);
        // The results screen lists more of the same keyword than the search screen's three.
        waitFor(() -> texts(all, R.id.name).size() == 6);

        // Clearing hides the history section at once.
        screen.findViewById(R.id.clear_history).performClick();
        assertFalse(screen.findViewById(R.id.search_history).isShown());
        HomeSearchActivity again = (HomeSearchActivity) Host.start(HomeSearchActivity.getIntent(app, null));
        // A new search screen shows no history either, so the clear outlasts the screen that did
        // it.
        assertFalse(again.findViewById(R.id.search_history).isShown());
    }

    @Test
    public void mallListShowsTheBrandsGoodsSortedAndSearched() throws Exception {
        // Opened on one brand's logs; all six rows are one of that brand's two log goods.
        MallShopingActivity screen = (MallShopingActivity) Host.start(MallShopingActivity.getIntent(app, "原木", "针叶原木", ""));
        RecyclerView list = screen.findViewById(R.id.recycler_view_shoppingmall);
        waitFor(() -> texts(list, R.id.name).size() == 6);
        assertTrue(texts(list, R.id.name).stream().allMatch(name -> name.equals("俄罗斯樟子松原木") || name.equals("新西兰辐射松原木")));

        // The order menu's choice, as its page posts it: the menu's request, over the whole mall,
        // takes the brand's place.
        EventBus.getDefault().post(new CloseFragmentEvent(1, "价格从低到高", null, null));
        waitFor(() -> texts(list, R.id.name).get(0).equals("杨木胶合板"));
        // The brand's short list ended load-more; the whole mall's next page still comes.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> ((GoodsAdapter) list.getAdapter()).getData().size() == 24);

        ((EditText) screen.findViewById(R.id.hint)).setText("樟子松");
        ((EditText) screen.findViewById(R.id.hint)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(list, R.id.name).equals(List.of("俄罗斯樟子松原木", "俄罗斯樟子松原木", "俄罗斯樟子松原木",
                "樟子松板材", "樟子松板材", "樟子松板材")));
    }

    @Test
    public void newsAreListedByType() throws Exception {
        NewsActivity screen = (NewsActivity) Host.start(new Intent(app, NewsActivity.class));
        // The five tabs are read from the tab bar before any list has loaded.
        assertTrue(Host.texts(screen.findViewById(R.id.smart)).containsAll(List.of("国内动态", "国际动态", "小木动态", "平台公告", "进出口政策")));
        // The first tab's rows give title then date, two items each.
        waitFor(() -> Host.texts(page(screen)).equals(List.of("俄罗斯原木进口量环比回升", "2026-12-15", "华东木材市场周报", "2026-12-10")));

        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(2);
        waitFor(() -> Host.texts(page(screen)).equals(List.of("小木平台上线配送跟踪", "2026-12-12")));
    }

    @Test
    public void guideReportsOpenTheirPrices() throws Exception {
        GuideReportActivity screen = (GuideReportActivity) Host.start(new Intent(app, GuideReportActivity.class));
        RecyclerView reports = screen.findViewById(R.id.recycler_view);
        // Two reports are listed, one each for Jiangsu and Shandong.
        waitFor(() -> texts(reports, R.id.name).size() == 2);
        String day = ChartTest.daysAgo(1);
        // Relies on daysAgo giving YYYY-MM-DD: indexes 0–4, 5–7 and 8 on pick the year, month and
        // day.
        String title = day.substring(0, 4) + "年" + day.substring(5, 7) + "月" + day.substring(8) + "日木方指导价-";
        assertEquals(List.of(title + "江苏", title + "山东"), texts(reports, R.id.name));

        // The page view count is kept as a string, so it is parsed before and compared as a string
        // after.
        int seen = Integer.parseInt((String) shandong().get("pageView"));
        // The second row is Shandong's report; opening it counts one view.
        reports.getChildAt(1).findViewById(R.id.itemLayout).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        ChartGuideActivity guide = (ChartGuideActivity) Host.start(open);
        RecyclerView prices = guide.findViewById(R.id.recycler_view);
        waitFor(() -> texts(prices, R.id.category).size() == 6);
        // substring(5) drops the four-digit year and its "年", the form the guide screen's title
        // uses.
        assertTrue(Host.texts(guide.getWindow().getDecorView()).contains(title.substring(5) + "山东"));
        assertEquals(List.of("樟子松", "辐射松", "樟子松", "辐射松", "樟子松", "辐射松"), texts(prices, R.id.category));
        // The report has been seen once more.
        assertEquals(String.valueOf(seen + 1), shandong().get("pageView"));
    }

    private static Map<String, Object> shandong() {
        for (Map<String, Object> report : ShopServer.get().part(HomeCalls.class).reports) {
            // Both shipTo and report type are matched, so only the Shandong square-timber report
            // is returned.
            if (report.get("shipTo").equals("山东省") && report.get("woodReport").equals("木方指导价")) return report;
        }
        throw new AssertionError("no such report");
    }

    @Test
    public void newToolsOpenTheirPages() throws Exception {
        NewToolsActivity screen = (NewToolsActivity) Host.start(NewToolsActivity.getIntent(app));
        // The fourth tool opens a titled web page, with its URL under "data".
        screen.findViewById(R.id.image4).performClick();
        ShadowLooper.idleMainLooper();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewWithTitleActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.shop.example/h5/pages/rate/cal-4", page.getStringExtra("data"));
    }

    private static void search(HomeSearchActivity screen, String keyword) {
        EditText edit = screen.findViewById(R.id.edit_text);
        edit.setText(keyword);
        // The search runs from the editor's search action, as the keyboard would send it.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * The news list of the shown page.
     */
    private static View page(NewsActivity screen) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        for (androidx.fragment.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
            // Both visibility and the user-visible hint are checked, since the pager keeps pages
            // beside the shown one alive and with views.
            if (page.getView() != null && page.isVisible() && page.getUserVisibleHint()) {
                RecyclerView list = page.getView().findViewById(R.id.recycler_view);
                texts(list);
                return list;
            }
        }
        // The error names the pager's current item when no page qualifies.
        throw new AssertionError("no page at " + pager.getCurrentItem());
    }
}
