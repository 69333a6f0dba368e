package com.valdenex.common.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.valdenex.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The goods pictures as the goods detail page sets them.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemGoodsDetailGalleryTest {

    @Test
    public void aPagePerPictureWithItsCounter() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ItemGoodsDetailGallery gallery = new ItemGoodsDetailGallery(activity);
        activity.setContentView(gallery);
        gallery.setData(activity.getSupportFragmentManager(),
                Arrays.asList("https://images.example/cover.png", "https://images.example/1.png", "https://images.example/2.png"));
        gallery.setPagesVisible(true);
        gallery.setSmartVisible(false);
        ShadowLooper.idleMainLooper();

        TextView pages = gallery.findViewById(R.id.pages);
        assertEquals("1/3", pages.getText().toString());
        assertEquals(View.GONE, gallery.findViewById(R.id.smart).getVisibility());
        ViewPager viewPager = gallery.findViewById(R.id.view_pager);
        viewPager.setCurrentItem(2);
        assertEquals("3/3", pages.getText().toString());
        FragmentPagerItemAdapter adapter = (FragmentPagerItemAdapter) viewPager.getAdapter();
        assertEquals("https://images.example/2.png", adapter.getPage(2).getArguments().getString("data"));
        assertFalse(adapter.getPage(2).getArguments().getBoolean("needRound"));
    }
}
