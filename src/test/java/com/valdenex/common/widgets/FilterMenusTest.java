/*
 * Drives the selector in MenuHostActivity by tapping its tabs and page widgets, and gathers two
 * outputs side by side: the CloseFragmentEvents caught by this test's own EventBus subscriber, and
 * the SearchRequests the activity records from its listener. Both lists grow in tap order, so an
 * assertion's index tells which tap produced the entry. Every tap drains the main looper so
 * fragment transactions and posted work settle before the next lookup.
 */
package com.valdenex.common.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valdenex.common.R;
import com.valdenex.common.event.CloseFragmentEvent;
import com.valdenex.common.requestbean.SearchRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The goods filter menus: ItemMenuSelector's category, order and filter pages post a
 * CloseFragmentEvent, and the selector turns it into the SearchRequest its screen gets.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterMenusTest {

    /**
     * Filled by onClose in posting order; index 0 is the first page a test confirms.
     */
    private final List<CloseFragmentEvent> posted = new ArrayList<>();
    /**
     * Taken from the activity after setup, so it is the very list the activity appends to.
     */
    private List<SearchRequest> searched;
    private MenuHostActivity activity;

    @Subscribe
    public void onClose(CloseFragmentEvent event) {
        posted.add(event);
    }

    @Before
    public void open() {
        // Registered before the activity is built, so anything posted during setup would also land
        // in posted.
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(MenuHostActivity.class).setup().get();
        searched = activity.searched;
        idle();
    }

    @After
    public void close() {
        // The default bus is process-wide; without this, the instance from an earlier test would
        // keep receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void categoryOrderAndFilterPagesPostTheirChoice() {
        // Category: tab opens the page; a tree type under a kind, then confirm.
        click(activity.findViewById(R.id.category));
        assertTrue(activity.findViewById(R.id.menu_scroll_view).isShown());
        View categoryPage = page(MenuCategoryFragment.class);
        click(withText(categoryPage.findViewById(R.id.recycler_detail), "樟子松"));
        click(categoryPage.findViewById(R.id.filter_sure_category));
        // The category page posts type 0 with the goods type, kind and tree type of the chosen
        // leaf; picking 樟子松 alone fills all three levels.
        CloseFragmentEvent category = posted.get(0);
        assertEquals(0, category.type);
        assertEquals("原木", category.selectedType);
        assertEquals("针叶原木", category.selectedKind);
        assertEquals("樟子松", category.selectedTreeType);
        // The selector copies those three levels into its request field by field.
        assertEquals("原木", searched.get(0).type);
        assertEquals("针叶原木", searched.get(0).kind);
        assertEquals("樟子松", searched.get(0).treeType);
        // The tab's label becomes the deepest choice, and confirming folds the menu shade away.
        assertEquals("樟子松", ((TextView) activity.findViewById(R.id.category)).getText().toString());
        assertTrue(!activity.findViewById(R.id.menu_scroll_view).isShown());

        // Order: price high to low sorts DESC on the same request.
        click(activity.findViewById(R.id.order));
        click(page(MenuOrderFragment.class).findViewById(R.id.price_high));
        assertEquals("价格从高到低", posted.get(1).selectedType);
        // The second request still carries type 原木 from the category step, so the selector amends
        // one request rather than starting a new one.
        assertEquals("DESC", searched.get(1).sort.basicPrice);
        assertEquals("原木", searched.get(1).type);
        assertEquals("价格从高到低", ((TextView) activity.findViewById(R.id.order)).getText().toString());

        // Filter, first goods type: a port, then confirm; untouched sliders send their whole range.
        click(activity.findViewById(R.id.filter));
        View filterPage = page(Filter1Fragment.class);
        // Option rows are reached by id inside Filter1Fragment; item2 holds the ports.
        ItemFilterRecycler ports = filterPage.findViewById(R.id.item2);
        click(withText(ports, "张家港"));
        click(filterPage.findViewById(R.id.filter_sure));
        CloseFragmentEvent filter = posted.get(2);
        // Type 2 marks the filter page; its event carries a whole request that the selector passes
        // on unchanged, hence the equality with searched.get(2).
        assertEquals(2, filter.type);
        assertEquals("原木", filter.request.type);
        assertEquals("张家港", filter.request.shipTo);
        assertEquals("", filter.request.kind);
        // Here the whole ranges arrive as strings, length 0 to 240 and height up to 2345, while
        // the untouched kind row sends an empty string.
        assertEquals("0", filter.request.minLen);
        assertEquals("240", filter.request.maxLen);
        assertEquals("2345", filter.request.maxHigh);
        assertEquals(filter.request, searched.get(2));
    }

    @Test
    public void resetCategoryPostsAllAndClearsTheRequest() {
        click(activity.findViewById(R.id.category));
        View categoryPage = page(MenuCategoryFragment.class);
        click(withText(categoryPage.findViewById(R.id.recycler_detail), "阔叶原木"));
        click(categoryPage.findViewById(R.id.filter_reset_category));
        click(categoryPage.findViewById(R.id.filter_sure_category));
        // Reset then confirm posts the marker "orign_all" instead of a type, and the request falls
        // back to goodsSource "ord" with kind null, unlike the empty string the filter page sends.
        assertEquals("orign_all", posted.get(0).selectedType);
        assertEquals("ord", searched.get(0).goodsSource);
        assertNull(searched.get(0).kind);
        assertEquals("全部", ((TextView) activity.findViewById(R.id.category)).getText().toString());
    }

    @Test
    public void anotherTypeDropsTheKindPickedUnderTheFirst() {
        click(activity.findViewById(R.id.category));
        View categoryPage = page(MenuCategoryFragment.class);
        click(withText(categoryPage.findViewById(R.id.recycler_detail), "阔叶原木"));
        // Switch to the second goods type without picking a kind there.
        click(withText(categoryPage.findViewById(R.id.recycler_category), "板材"));
        click(categoryPage.findViewById(R.id.filter_sure_category));
        // A kind chosen under the first type is not kept once another type is selected with no
        // kind of its own, so confirm reports the same "orign_all" as a reset.
        assertEquals("orign_all", posted.get(0).selectedType);
    }

    @Test
    public void tappingTheOpenTabOrTheShadeClosesTheMenu() {
        click(activity.findViewById(R.id.order));
        assertTrue(activity.findViewById(R.id.menu_scroll_view).isShown());
        // Tapping the tab that is already open toggles the shade shut; tapping the shade itself
        // also closes it.
        click(activity.findViewById(R.id.order));
        assertTrue(!activity.findViewById(R.id.menu_scroll_view).isShown());
        click(activity.findViewById(R.id.filter));
        click(activity.findViewById(R.id.menu_scroll_view));
        assertTrue(!activity.findViewById(R.id.menu_scroll_view).isShown());
        // Closing a menu without confirming posts nothing.
        assertTrue(posted.isEmpty());
    }

    /**
     * Returns the view of the first fragment of that class that has created its view; a fragment
     * with no view yet is skipped, so a page not yet shown is never matched.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * The shown TextView with that text under root.
     */
    private static View withText(View root, String text) {
        // Depth-first: the root itself is tested first, then each child subtree in order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // find turns a subtree's failure into null so the search moves on to the next
                // sibling; only the outermost call reports the text as missing.
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        throw new AssertionError("no view with text " + text);
    }

    private static View find(View root, String text) {
        try {
            return withText(root, text);
        } catch (AssertionError e) {
            return null;
        }
    }

    private static void click(View view) {
        view.performClick();
        // Click listeners may post work, and idling lets it finish before the next assertion.
        idle();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
