/*
 * Drives the merchant screens through Host against the shop server: a list handed in by its
 * caller, a merchant's detail with its goods, and the merchant search. A screen asked for by a tap
 * is taken with Host.nextStartedActivity and then started with Host.start, so each step acts on
 * the screen the previous step opened. Merchants are built with only a name and a credit code, and
 * the checks match goods to a merchant by comparing inputScc with that code. Searches are sent by
 * typing into edit_text and firing the search editor action.
 */
package com.calravo.shoppingmall.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivara.cmmall.app.Host;
import com.calravo.shoppingmall.R;
import com.valdenex.common.ActivityPath;
import com.valdenex.common.activity.ImageViewActivity;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.bean.Merchant;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import shopserver.MallCalls;
import shopserver.ShopServer;

import static com.brivara.cmmall.app.Host.await;
import static com.calravo.shoppingmall.view.Mall.click;
import static com.calravo.shoppingmall.view.Mall.rows;
import static com.calravo.shoppingmall.view.Mall.toEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The merchants: the list its caller hands in, a merchant's screen (its info and goods) and the
 * merchant search opened from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {

    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @Before
    public void routes() throws Exception {
        Host.startRouter();
    }

    @Test
    public void listOpensAMerchantsInfoAndGoodsAndItsSearchFindsMerchants() throws Exception {
        // The list is passed as the serializable "data" extra when the MERCHANT_LIST route is
        // opened.
        ArrayList<Merchant> handed = new ArrayList<>();
        handed.add(merchant("临沂华森木业有限公司", "91371300MA3C8K2X1A"));
        handed.add(merchant("太仓港林木材贸易有限公司", "91320500MA1N6B7Q3D"));
        Bundle extras = new Bundle();
        extras.putSerializable("data", handed);
        MerchantListActivity list = (MerchantListActivity) Host.open(ActivityPath.MERCHANT_LIST, extras);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(Host.texts(rows).containsAll(List.of("临沂华森木业有限公司", "太仓港林木材贸易有限公司")));

        // Tapping the first row asks for its detail screen, which is then started from the
        // recorded intent.
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        MerchantDetailActivity detail = (MerchantDetailActivity) Host.start(Host.nextStartedActivity());
        RecyclerView goods = detail.findViewById(R.id.recycler_all);
        // The server holds nine goods for the first merchant; the detail screen's goods are
        // awaited until all nine have arrived.
        await(() -> goods.getAdapter().getItemCount() == 9);
        assertTrue(Host.texts(detail.getWindow().getDecorView()).containsAll(List.of("临沂华森木业有限公司",
                "山东省临沂市兰山区木材市场8号", "王经理", "13905390001", "2016-05-12")));
        // A VIP merchant's scope starts with the VIP mark.
        assertEquals("  经营：原木、锯材进口与批发", ((TextView) detail.findViewById(R.id.content)).getText().toString());
        // Every goods row must belong to the tapped merchant.
        for (Object item : rows(goods)) assertEquals("91371300MA3C8K2X1A", ((Goods) item).inputScc);
        // The info button opens the image pager and passes the title "工商信息" as "data".
        click(detail.findViewById(R.id.merchant_info));
        Intent info = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("工商信息", info.getStringExtra("data"));

        click(list.findViewById(R.id.search));
        SearchActivity search = (SearchActivity) Host.start(Host.nextStartedActivity());
        RecyclerView found = search.findViewById(R.id.recycler_view);
        search(search, "木业");
        // "木业" matches only the first merchant's name.
        await(() -> rows(found).size() == 1);
        assertEquals("临沂华森木业有限公司", ((Merchant) rows(found).get(0)).getName());
        // A tapped search result opens the detail screen with only the credit code as the string
        // extra "data".
        click(found.findViewHolderForAdapterPosition(0).itemView);
        Intent opened = Host.nextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("91371300MA3C8K2X1A", opened.getStringExtra("data"));

        search(search, "柚木");
        // A search with no match shows search_empty; the rows are checked only after it appears.
        await(() -> search.findViewById(R.id.search_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(found).size());
    }

    @Test
    public void theDetailOpenedWithAMerchantShowsItsGoods() throws Exception {
        // Here the detail screen is started from getIntent with a whole Merchant, not from a tap
        // on a row.
        MerchantDetailActivity detail = (MerchantDetailActivity) Host.start(MerchantDetailActivity.getIntent(
                RuntimeEnvironment.getApplication(), merchant("太仓港林木材贸易有限公司", "91320500MA1N6B7Q3D")));
        RecyclerView goods = detail.findViewById(R.id.recycler_all);
        // The adapter is checked for null first, because await polls before the screen may have
        // set one.
        await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        for (Object item : rows(goods)) assertEquals("91320500MA1N6B7Q3D", ((Goods) item).inputScc);
    }

    @Test
    public void searchAsksForMorePagesWhileTheServerHasANextPage() throws Exception {
        MallCalls mall = ShopServer.get().part(MallCalls.class);
        // Twenty-one merchants share the keyword, one more than the first page of 20 holds.
        for (int i = 1; i <= 21; i++) {
            mall.addMerchant("CC" + i, "TT" + i, "河北省", "雄安板材厂" + i, "板材", "", "", "", "", "0");
        }
        SearchActivity search = (SearchActivity) Host.open(SearchActivity.class.getName());
        RecyclerView found = search.findViewById(R.id.recycler_view);
        search(search, "雄安板材厂");
        await(() -> rows(found).size() == 20);
        toEnd(found);
        await(() -> rows(found).size() == 21);
        // The second page had no next one: nothing more is asked at the list's end.
        toEnd(found);
        // Waits and then idles, so any request sent at the list's end would have had time to
        // answer and be delivered; the count staying 21 shows none was sent.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(21, rows(found).size());
    }

    @Test
    public void aSecondSearchSentBeforeTheFirstIsAnsweredShowsOnlyItsOwnResults() throws Exception {
        SearchActivity search = (SearchActivity) Host.open(SearchActivity.class.getName());
        RecyclerView found = search.findViewById(R.id.recycler_view);
        search(search, "木业");
        // Sent at once, with no idling in between, so the first search may still be waiting for
        // its answer.
        search(search, "柚木");
        await(() -> search.findViewById(R.id.search_empty).getVisibility() == View.VISIBLE);
        // the first search's answer, if still on its way, is let in before looking
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        // Zero rows means the earlier answer for "木业" was not shown over the later empty result.
        assertEquals(0, rows(found).size());
    }

    private static Merchant merchant(String name, String creditCode) {
        // Only the name, passed second, and the credit code, set afterwards, are read by these
        // tests.
        Merchant merchant = new Merchant("", name, "", "");
        merchant.setCreditCode(creditCode);
        return merchant;
    }

    private static void search(SearchActivity search, String keyword) {
        EditText text = search.findViewById(R.id.edit_text);
        text.setText(keyword);
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
