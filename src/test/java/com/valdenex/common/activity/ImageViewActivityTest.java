/*
 * Starts ImageViewActivity from the intents its getIntent builders make, with a title and either
 * one URL or a list. The tests check the title, the number of pages in the pager, and that each
 * page is an ImageFragment that holds its URL as the "data" argument. An empty URL or a null list
 * leaves the pager without any adapter.
 */
package com.valdenex.common.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brivara.cmmall.app.Host;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.valdenex.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The image pager, opened with the intents the app builds.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageViewActivityTest {
    /**
     * The value is only compared with the page's arguments; the test does not load it.
     */
    private static final String ONE = "https://files.example/licence.png";

    @Test
    public void oneUrlGivesOnePageUnderTheDataTitle() throws Exception {
        Activity pager = Host.start(ImageViewActivity.getIntent(RuntimeEnvironment.getApplication(), "营业执照", ONE));
        // The title is read with the helper from WebPageTest.
        assertEquals("营业执照", WebPageTest.title(pager));
        ViewPager viewPager = pager.findViewById(R.id.view_pager);
        assertEquals(1, viewPager.getAdapter().getCount());
        assertEquals(ONE, page(viewPager, 0).getArguments().getString("data"));
    }

    @Test
    public void severalUrlsGiveAPageEachInOrder() throws Exception {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(ONE, "https://files.example/2.png", "https://files.example/3.png"));
        Activity pager = Host.start(ImageViewActivity.getIntent(RuntimeEnvironment.getApplication(), "查看凭证", urls));
        assertEquals("查看凭证", WebPageTest.title(pager));
        ViewPager viewPager = pager.findViewById(R.id.view_pager);
        assertEquals(3, viewPager.getAdapter().getCount());
        // Moves to the last page first, so the pager has made that fragment before getPage reads
        // it.
        viewPager.setCurrentItem(2);
        assertEquals(urls.get(2), page(viewPager, 2).getArguments().getString("data"));
    }

    @Test
    public void noUrlLeavesThePagerEmpty() throws Exception {
        Intent intent = ImageViewActivity.getIntent(RuntimeEnvironment.getApplication(), "查看合同", "");
        assertNull(((ViewPager) Host.start(intent).findViewById(R.id.view_pager)).getAdapter());
        // The cast selects the list overload of getIntent, so a null list is passed.
        intent = ImageViewActivity.getIntent(RuntimeEnvironment.getApplication(), "查看合同", (ArrayList<String>) null);
        assertNull(((ViewPager) Host.start(intent).findViewById(R.id.view_pager)).getAdapter());
    }

    private static Fragment page(ViewPager viewPager, int position) {
        // page also asserts that every page is an ImageFragment.
        Fragment page = ((FragmentPagerItemAdapter) viewPager.getAdapter()).getPage(position);
        assertEquals(ImageFragment.class, page.getClass());
        return page;
    }
}
