/*
 * Hosts three chart fragments in a ViewPager, with a SmartTabLayout whose tabs come from
 * MyTabProvider. The first page shown comes from the "position" extra set by getIntent, defaulting
 * to 0, and the toolbar title follows the selected page. The fragment order here, the tab order in
 * MyTabProvider and the title switch are all matched by index, so they must change together.
 */
package com.calravo.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.calravo.home.R;
import com.calravo.home.provider.MyTabProvider;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.core.basemvp.BasePresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class ChartActivity extends BaseTitleActivity {
    @Override
    @Nullable
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart;
    }

    /**
     * Both are looked up in initView, which must run before initViewPager uses them.
     */
    ViewPager viewPager;
    SmartTabLayout smart;

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager = findViewById(R.id.view_pager);
        smart = findViewById(R.id.smart);
        getToolbar().setTitle("木材指数");
        initViewPager();
    }

    public static Intent getIntent(Context context, int position) {
        return new Intent(context, ChartActivity.class).putExtra("position", position);
    }

    private void initViewPager() {
        int position = getIntent().getIntExtra("position", 0);
        // The page titles given here are never shown, because MyTabProvider builds each tab
        // without reading the adapter.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("1", WoodIndexFragment.class)
                .add("2", PriceFragment.class)
                .add("3", AreaPriceFragment.class)
                .create());
        smart.setCustomTabView(new MyTabProvider(this));
        // A limit of 3 covers every page, so no fragment is dropped and refetched when the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        // This must come after setAdapter, because the tab layout builds its tabs from the pager's
        // adapter.
        smart.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The cases repeat the titles in MyTabProvider, in the same order as the pages.
                switch (position) {
                    case 0:
                        getToolbar().setTitle("木材指数");
                        break;
                    case 1:
                        getToolbar().setTitle("价格走势");
                        break;
                    case 2:
                        getToolbar().setTitle("地域价格走势");
                        break;
                    default:
                        break;

                }
            }
        });
        // The listener is added first, so a starting page other than 0 sets its own title.
        viewPager.setCurrentItem(position);
    }
}
