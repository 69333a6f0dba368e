/*
 * A home-screen card that shows one swipeable page per string, with a visible tab strip whose
 * selected tab is bold. initView inflates the layout and sets the header's title, icon and "more"
 * text. setData builds the pages from the list, ties the tab strip to the pager and listens for
 * page changes. setTabBold depends on the list that setData stores, so it can only work after
 * setData.
 */
package com.calravo.home.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.view.WoodIndexRecyclerFragment;
import com.valdenex.common.widgets.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

public class ItemWoodIndex extends LinearLayout {
    private Context context;
    @BindView(R2.id.wood_view_pager)
    CustomViewPager viewPager;
    @BindView(R2.id.wood_smart)
    SmartTabLayout smart;
    private FragmentPagerItemAdapter mAdapter;
    @BindView(R2.id.header)
    ItemHeader header;
    /**
     * The list passed to setData; setTabBold uses its size to know how many tabs to reset.
     */
    private List<String> strings;

    public ItemWoodIndex(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ItemWoodIndex(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemWoodIndex(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_item_wood_index, this);
        ButterKnife.bind(this);
        header.setTitle("木材指数");
        header.setIcon(R.drawable.zhishu_icon);
        header.setTextMore("更多");
    }

    public void setMoreClick(OnClickListener listener) {
        header.setOnClickMoreListener(listener);
    }

    /**
     * Each string is both the tab title and the "data" argument of its WoodIndexRecyclerFragment.
     * An empty list gives an adapter with no pages.
     */
    public void setData(FragmentManager fragmentManager, List<String> data) {
        strings = data;
        FragmentPagerItems items = new FragmentPagerItems(context);
        for (int i = 0; i < data.size(); i++) {
            Bundle bundle = new Bundler().putString("data", data.get(i)).get();
            FragmentPagerItem item = FragmentPagerItem.of(data.get(i), WoodIndexRecyclerFragment.class, bundle);
            items.add(item);
        }
        mAdapter = new FragmentPagerItemAdapter(fragmentManager,items);
        viewPager.setAdapter(mAdapter);
        smart.setViewPager(viewPager);
        // Each swipe or tab tap that selects a page moves the bold typeface to that page's tab.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabBold(position);

            }
        });
        // The first page is marked bold at once, because the listener above only fires on later
        // page changes.
        setTabBold(0);
    }

    /**
     * Resets every tab to the normal typeface before bolding the one at position, so exactly one
     * tab ends up bold.
     */
    private void setTabBold(int position) {
        for (int i = 0; i < strings.size(); i++) {
            TextView tv = (TextView) smart.getTabAt(i);
            tv.setTypeface(Typeface.DEFAULT);
        }
        TextView tv = (TextView) smart.getTabAt(position);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
    }

}
