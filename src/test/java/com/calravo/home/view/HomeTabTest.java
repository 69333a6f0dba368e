/*
 * Drives the main screen's home page in Robolectric against a local shop server that is started
 * once for the class. Each test opens the main activity, waits for texts that come from the
 * server, then taps views. It checks the intents recorded on the activity's shadow or the dialog
 * fragments in its fragment manager. A located city is simulated by posting a LocationEvent on the
 * default EventBus and idling the main looper, so the views update before any assertion.
 */
package com.calravo.home.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivara.cmmall.app.Host;
import com.brivara.cmmall.app.MainActivity;
import com.calravo.home.R;
import com.valdenex.common.event.LocationEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import shopserver.ShopServer;

import static com.calravo.home.view.ChartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab, the main screen's first page: its sections filled from the server, their "more"
 * links, the city in its search bar and the wood guide's province.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started before any test runs; every screen opened below loads its sections from this
        // server.
        ShopServer.start();
    }

    /**
     * Opens the main activity on the empty route and returns it only once three texts from
     * different server-fed sections are shown, so no caller asserts against a half-loaded page.
     */
    private static MainActivity home() throws Exception {
        MainActivity main = (MainActivity) Host.open("");
        View page = main.findViewById(R.id.container);
        // Loading is asynchronous, so the texts are polled with waitFor rather than read once
        // after opening.
        waitFor(() -> Host.texts(page).containsAll(List.of("俄罗斯原木进口量环比回升", "京林板业有限公司", "俄罗斯樟子松原木")));
        return main;
    }

    @Test
    public void sectionsAreFilledAndLeadOn() throws Exception {
        MainActivity main = home();
        View page = main.findViewById(R.id.container);
        // Categories, the newest news, merchants, the goods tabs with the mall's goods, the paid
        // resources tab and the wood index rows of the first platform.
        assertTrue(Host.texts(page).containsAll(List.of("商城", "物流", "云平台", "新工具", "臻选商户", "临沂华森木业有限公司",
                "推荐货品", "资源", "求购", "资讯", "木材指数", "中国木材指数", "小木指导价", "价格走势", "地域价格走势")));
        RecyclerView index = main.findViewById(R.id.wood_chart).findViewById(R.id.recycler_view);
        // Compared as an ordered list, so the rows must be exactly these two names in this order.
        waitFor(() -> ChartTest.texts(index, R.id.name).equals(List.of("原木", "锯材")));

        // A brand opens the mall on its type and kind, as the server's brand list has them.
        main.findViewById(R.id.brand2).performClick();
        // getNextStartedActivity removes the intent it returns, so each later read sees only what
        // the latest click started; reordering the clicks would shift every assertion below.
        Intent mall = shadowOf(main).getNextStartedActivity();
        assertEquals(MallShopingActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals("原木", mall.getStringExtra("type"));
        assertEquals("阔叶原木", mall.getStringExtra("kind"));

        more(main, R.id.wood_chart);
        Intent chart = shadowOf(main).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        // The -1 default makes a missing extra fail; the more links of the three chart sections
        // pass positions 0, 1 and 2 in turn.
        assertEquals(0, chart.getIntExtra("position", -1));
        more(main, R.id.price_chart);
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("position", -1));
        more(main, R.id.area_chart);
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("position", -1));
        more(main, R.id.wood_guide);
        assertEquals(GuideReportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.info).performClick();
        // Idling runs whatever the click posted to the main looper before the started intent is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(NewsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.iv_bg_search).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(HomeSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.view5).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(NewToolsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void locatedCityThenAPickedOneShowInTheSearchBar() throws Exception {
        MainActivity main = home();
        // Latitude, longitude and city name; idling lets the event's effects reach the search bar
        // before it is read.
        EventBus.getDefault().post(new LocationEvent(32.06, 118.79, "南京市"));
        ShadowLooper.idleMainLooper();
        assertEquals("南京市", Host.texts(main.findViewById(R.id.search_bar).findViewById(R.id.ll_location)).get(0));

        RecyclerView list = picker(main, R.id.search_bar, "CityPicker");
        // the picker's location row holds the located city
        assertFalse(Host.texts(list).contains("正在定位…"));
        // Clicks only the first laid-out row that lists the wanted city; if none matches, nothing
        // is clicked and the check below fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i)).contains("杭州")) {
                list.getChildAt(i).performClick();
                break;
            }
        }
        ShadowLooper.idleMainLooper();
        assertEquals("杭州", Host.texts(main.findViewById(R.id.search_bar).findViewById(R.id.ll_location)).get(0));
    }

    @Test
    public void locatedCityLetsTheWoodGuidePickAProvince() throws Exception {
        MainActivity main = home();
        EventBus.getDefault().post(new LocationEvent(32.06, 118.79, "南京市"));
        ShadowLooper.idleMainLooper();
        View header = main.findViewById(R.id.wood_guide);
        RecyclerView list = picker(main, R.id.wood_guide, "ProvincePicker");
        // the located city's province heads the list
        assertTrue(Host.texts(list.getChildAt(0)).toString().contains("江苏省"));
        // Starts after row 0, the located province's row, so the pick is made from the list
        // itself.
        for (int i = 1; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(com.valdenex.citypicker.R.id.cp_list_item_name);
            // Rows that lack the item name view give null and are skipped.
            if (name != null && "山东省".contentEquals(name.getText())) {
                name.performClick();
                break;
            }
        }
        ShadowLooper.idleMainLooper();
        assertEquals("山东省", ((TextView) header.findViewById(R.id.location)).getText().toString());
    }

    @Test
    public void aPickerOpenWhenTheScreenIsRecreatedCloses() throws Exception {
        // A second MainActivity is built from the first one's intent and set up through a
        // controller, so the test can recreate it later.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, home().getIntent()).setup();
        EventBus.getDefault().post(new LocationEvent(32.06, 118.79, "南京市"));
        ShadowLooper.idleMainLooper();
        picker(screen.get(), R.id.wood_guide, "ProvincePicker");
        // Recreation builds a new activity instance, which screen.get() then returns; that
        // instance's fragment manager must hold no picker under the tag.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("ProvincePicker"));
    }

    /** Taps the location of the section and lays out the picker's list that opens. */
    private static RecyclerView picker(MainActivity main, int section, String tag) {
        // Idling after the tap lets the dialog fragment be committed before it is looked up by
        // tag; if it is absent, the next line throws.
        main.findViewById(section).findViewById(R.id.ll_location).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        RecyclerView list = picker.getDialog().findViewById(com.valdenex.citypicker.R.id.cp_city_recyclerview);
        // Exact 480 by 4000 pixel specs and a matching layout make the list bind its rows; without
        // this pass the list has no children to read or click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static void more(MainActivity main, int section) {
        // Clicks the section's more link and idles, so the started intent is recorded before the
        // caller reads it.
        main.findViewById(section).findViewById(R.id.layout_more).performClick();
        ShadowLooper.idleMainLooper();
    }
}
