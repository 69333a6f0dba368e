/*
 * Drives the main screen opened on its mall tab against the shop server, and reads the goods list
 * straight from its adapter's data. Each test gets a fresh router and screen in open, which
 * returns only once the first page of goods has been delivered. The tests act through the views of
 * the screen's fragments, which page finds, and they wait with Host.await after each action
 * because answers are delivered asynchronously. close destroys the screen and resets the static
 * flags, so the next test's menus start the same way.
 */
package com.calravo.shoppingmall.view;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivara.cmmall.app.Host;
import com.brivara.cmmall.app.MainActivity;
import com.calravo.shoppingmall.R;
import com.valdenex.common.Constants;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.widgets.Filter1Fragment;
import com.valdenex.common.widgets.Filter2Fragment;
import com.valdenex.common.widgets.Filter3Fragment;
import com.valdenex.common.widgets.ItemFilterRecycler;
import com.valdenex.common.widgets.MenuCategoryFragment;
import com.valdenex.common.widgets.MenuFilterFragment;
import com.valdenex.common.widgets.MenuOrderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import shopserver.ShopServer;

import static com.brivara.cmmall.app.Host.await;
import static com.calravo.shoppingmall.view.Mall.click;
import static com.calravo.shoppingmall.view.Mall.rows;
import static com.calravo.shoppingmall.view.Mall.toEnd;
import static com.calravo.shoppingmall.view.Mall.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The mall tab, page 1 of the main screen: the server's goods page by page, a keyword search, the
 * menu's category, order and filter pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MallTabTest {

    /**
     * Rebuilt in open before every test; list is the mall's recycler, and goods() reads its
     * adapter data.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    private RecyclerView list;

    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @Before
    public void open() throws Exception {
        Host.startRouter();
        // setup() runs the activity through create, start and resume; the "position" extra of 1
        // opens the mall tab.
        screen = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("position", 1)).setup();
        main = screen.get();
        list = main.findViewById(R.id.recycler_view_shoppingmall);
        // Every test therefore begins with the first page already in the adapter.
        await(() -> !goods().isEmpty());
    }

    /**
     * The screen closes, so its menu leaves EventBus; the mall's menu (type 1) turned multiple
     * choice on for the filter pages and rows, which is static.
     */
    @After
    public void close() {
        screen.pause().stop().destroy();
        // Each flag is static, so leaving any of them set would carry multiple choice into the
        // next test's screen.
        MenuFilterFragment.isDulChoose = false;
        Filter1Fragment.isDulChoose = false;
        Filter2Fragment.isDulChoose = false;
        Filter3Fragment.isDulChoose = false;
        ItemFilterRecycler.isDulChoose = false;
    }

    @Test
    public void goodsComePageByPageAndAKeywordNarrowsThem() throws Exception {
        // The server holds 24 goods: a full first page, then a short last one.
        assertEquals(Constants.PAGE_SIZE, goods().size());
        // One product's name, size, place and price must each appear as a text in the list; the
        // price is shown with a yen sign and one decimal.
        assertTrue(Host.texts(list).containsAll(List.of("俄罗斯樟子松原木", "2.0m*0.3m*0.3m", "岚山", "¥1280.0")));
        // Reaching the last row starts load-more; the second page brings the count from PAGE_SIZE
        // to 24.
        toEnd(list);
        await(() -> goods().size() == 24);
        // A page shorter than the page size was the last: no load-more row, nothing more asked.
        assertEquals(24, list.getAdapter().getItemCount());
        // A second scroll to the end is checked at once, with no await: the size must still be 24.
        toEnd(list);
        assertEquals(24, goods().size());

        // A keyword replaces the list rather than adding to it: three goods match, all one
        // product.
        search("橡木");
        await(() -> goods().size() == 3);
        for (Goods item : goods()) assertEquals("美国红橡原木", item.goodsName);

        search("柚木");
        // A keyword with no match leaves the adapter with zero items, with no extra row counted.
        await(() -> goods().isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());

        // After a short result, the whole mall again comes page by page.
        search("");
        // An empty keyword brings back the whole mall from its first page, and load-more works
        // again.
        await(() -> goods().size() == Constants.PAGE_SIZE);
        toEnd(list);
        await(() -> goods().size() == 24);
    }

    @Test
    public void orderCategoryAndFilterPagesReloadTheList() throws Exception {
        // Each sort is chosen by opening the order menu and then tapping an option in the
        // MenuOrderFragment page.
        click(page(ShoppingMallFragment.class).findViewById(R.id.order));
        click(page(MenuOrderFragment.class).findViewById(R.id.price_high));
        await(() -> goods().get(0).basicPrice == 5200);
        click(page(ShoppingMallFragment.class).findViewById(R.id.order));
        click(page(MenuOrderFragment.class).findViewById(R.id.price_low));
        // Negotiable goods (price 0) come first.
        await(() -> goods().get(0).basicPrice == 0);
        assertEquals("杨木胶合板", goods().get(0).goodsName);

        // A category takes effect only after filter_sure_category is tapped; the row is found by
        // its shown text.
        click(page(ShoppingMallFragment.class).findViewById(R.id.category));
        View categoryPage = page(MenuCategoryFragment.class);
        click(withText(categoryPage.findViewById(R.id.recycler_detail), "樟子松"));
        click(categoryPage.findViewById(R.id.filter_sure_category));
        await(() -> goods().size() == 3);
        for (Goods item : goods()) assertEquals("俄罗斯樟子松原木", item.goodsName);

        // The filter page sends a request of its own: logs shipped to Taicang.
        click(page(ShoppingMallFragment.class).findViewById(R.id.filter));
        View filterPage = page(Filter1Fragment.class);
        click(withText(filterPage.findViewById(R.id.item2), "太仓"));
        click(filterPage.findViewById(R.id.filter_sure));
        // The list already holds three goods from the category, so the count alone would pass
        // before the filter's answer arrives; the first name must change as well.
        await(() -> goods().size() == 3 && "美国红橡原木".equals(goods().get(0).goodsName));
        assertEquals("太仓", goods().get(2).getShipTo());
    }

    private void search(String keyword) {
        // Sends the keyword as the keyboard's search key would, through the editor action on the
        // hint field.
        EditText hint = page(ShoppingMallFragment.class).findViewById(R.id.hint);
        hint.setText(keyword);
        hint.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private List<Goods> goods() {
        return rows(list);
    }

    private View page(Class<? extends Fragment> type) {
        // Only fragments held by the activity's fragment manager are searched, and those with no
        // view yet are skipped; the first match wins.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) return fragment.getView();
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }
}
