package com.valdenex.common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivara.cmmall.app.Host;
import com.valdenex.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * BaseRecyclerViewActivity's list: rows under the header, the next page asked for at the end of
 * the list until the last page, and a row tap giving the row's data.
 */
@RunWith(RobolectricTestRunner.class)
public class RecyclerListTest {

    @Test
    public void listBindsRowsPagesToTheEndAndGivesTappedRows() {
        MerchantListHostActivity activity = Robolectric.buildActivity(MerchantListHostActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.getRecyclerView();
        List<String> texts = Host.texts(list);
        assertEquals("臻选商户", texts.get(0));
        assertTrue(texts.containsAll(List.of("商户1", "经营范围1", "山东", "商户3")));
        // The list's end is out of sight: nothing asked for until it is scrolled there.
        assertEquals(0, activity.pagesAsked);
        toEnd(list);
        assertEquals(1, activity.pagesAsked);
        // The header, six rows and the load-more row.
        assertEquals(8, list.getAdapter().getItemCount());
        toEnd(list);
        assertEquals(2, activity.pagesAsked);
        // The header and six rows; the load-more row is gone after the last page.
        assertEquals(7, list.getAdapter().getItemCount());
        toEnd(list);
        assertEquals(2, activity.pagesAsked);

        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("商户2", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.performClick();
        assertEquals(List.of("商户2"), activity.tapped);
    }

    private static void toEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
    }
}
