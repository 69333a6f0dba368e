/*
 * Inflates a pager, a SmartTabLayout and a counter. setData turns a URL list into
 * ImageViewFragment pages, links the tab strip to the pager, and keeps the counter in step through
 * the strip's page listener. Calling setData again replaces all the pages.
 */
package com.valdenex.common.widgets;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.valdenex.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods pictures on the goods detail page: a pager of square-cornered images that the user
 * swipes, with a dot strip and a "page/total" counter, each of which can be hidden.
 */
public class ItemGoodsDetailGallery extends RelativeLayout {

    private ViewPager viewPager;
    private SmartTabLayout smart;
    private TextView pages;

    /**
     * Empty until setData runs; after that it is the caller's own list, not a copy.
     */
    private List<String> data = new ArrayList<>();

    public ItemGoodsDetailGallery(Context context) {
        super(context);
        initView(context);
    }

    public ItemGoodsDetailGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemGoodsDetailGallery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor ends here, so the child views exist before any setter runs.
     */
    private void initView(Context context) {
        inflate(context, R.layout.layout_item_goods_detail_gallery, this);
        viewPager = findViewById(R.id.view_pager);
        smart = findViewById(R.id.smart);
        pages = findViewById(R.id.pages);
    }

    /**
     * One page per image URL, in order.
     */
    public void setData(FragmentManager manager, List<String> data) {
        // The page listener reads this field at each page change, so the total it shows comes from
        // the list passed in the latest setData.
        this.data = data;
        FragmentPagerItems items = new FragmentPagerItems(getContext());
        for (String url : data) {
            // ImageViewFragment reads the URL and the rounding flag under these keys; false keeps
            // the corners square.
            Bundle bundle = new Bundler().putString("data", url).get();
            bundle.putBoolean("needRound", false);
            items.add(FragmentPagerItem.of("", ImageViewFragment.class, bundle));
        }
        viewPager.setAdapter(new FragmentPagerItemAdapter(manager, items));
        // SmartTabLayout builds its dots from the pager's adapter, so this call must follow
        // setAdapter.
        smart.setViewPager(viewPager);
        // SmartTabLayout takes the pager's page listener, so the counter follows through it.
        smart.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pages.setText((position + 1) + "/" + ItemGoodsDetailGallery.this.data.size());
            }
        });
        // onPageSelected fires only when the page changes, so the first label is set here. Three
        // URLs give "1/3", and an empty list shows nothing rather than "1/0".
        pages.setText(data.isEmpty() ? "" : (viewPager.getCurrentItem() + 1) + "/" + data.size());
    }

    public void setPagesVisible(boolean visible) {
        pages.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSmartVisible(boolean visible) {
        smart.setVisibility(visible ? VISIBLE : GONE);
    }
}
