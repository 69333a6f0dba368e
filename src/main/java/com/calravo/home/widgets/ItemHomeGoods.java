/*
 * A tab strip over a pager of fragments. initView fixes the pager height from the screen size.
 * setData then reads the tab titles from a string-array resource, and initBundle builds one
 * FragmentPagerItem per title, picking the fragment class and its arguments by index.
 * initViewPager wires an adapter built with the caller's FragmentManager to the pager and the
 * SmartTabLayout, then keeps the selected tab bold. Nothing shows in the pager until setData is
 * called.
 */
package com.calravo.home.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.view.HomeNewToolsFWFragment;
import com.calravo.home.view.HomeNewToolsGoodsFragment;
import com.calravo.home.view.HomeNewToolsNewsFragment;
import com.valdenex.common.utils.StatusBarUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemHomeGoods extends LinearLayout {

    private Context context;

    @BindView(R2.id.nt_goods_view_pager)
    ViewPager viewPager;

    @BindView(R2.id.nt_goods_smart)
    SmartTabLayout smart;
    private List<String> tabs = new ArrayList<>();
    /**
     * Only ever appended to; updateView reads its first tabs.size() entries.
     */
    private List<FragmentPagerItem> pagerItems = new ArrayList<>();
    String[] groups;
    FragmentPagerItemAdapter mAdapter;
    private FragmentManager myFragmentManager;

    public ItemHomeGoods(Context context) {
        super(context);
        initView(context);
    }

    public ItemHomeGoods(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemHomeGoods(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        this.context = context;
        View.inflate(context, R.layout.layout_item_home_goods, this);
        ButterKnife.bind(this);

        LinearLayout.LayoutParams params = (LayoutParams) viewPager.getLayoutParams();
        // Height in pixels, computed once: for example a 2340 px screen with a 66 px status bar
        // gives 2340 − 7 × 66 = 1878 px.
        params.height = ScreenUtils.getScreenHeight() - StatusBarUtil.getStatusBarHeight(context) * 7;
        viewPager.setLayoutParams(params);

    }

    public void setData(FragmentManager fragmentManager) {
        this.myFragmentManager = fragmentManager;
        // The tab count equals this array's length, and the array comes from the mine module's
        // resources.
        groups = getResources().getStringArray(com.calravo.mine.R.array.home_new_tools_lists);
        tabs = Arrays.asList(groups);
        initBundle();
        initViewPager();
    }

    private void initBundle() {
        // Index 0 and any index above 3 get HomeNewToolsGoodsFragment with "data" = index. Indexes
        // 1 and 2 share HomeNewToolsFWFragment and differ only by their "type" string. Index 3
        // gets HomeNewToolsNewsFragment.
        for (int i = 0; i < tabs.size(); i++) {
            if (i == 0) {
                Bundle bundle1 = new Bundler()
                        .putInt("data", i)
                        .get();
                pagerItems.add(FragmentPagerItem.of(tabs.get(i), HomeNewToolsGoodsFragment.class, bundle1));
            } else if (i == 1) {
                Bundle bundle1 = new Bundler()
                        .putString("type", "res")
                        .get();
                pagerItems.add(FragmentPagerItem.of(tabs.get(i), HomeNewToolsFWFragment.class, bundle1));
            } else if (i == 2) {
                Bundle bundle1 = new Bundler()
                        .putString("type", "qiugou")
                        .get();
                pagerItems.add(FragmentPagerItem.of(tabs.get(i), HomeNewToolsFWFragment.class, bundle1));
            } else if (i == 3) {
                Bundle bundle1 = new Bundler()
                        .putInt("data", i)
                        .get();
                pagerItems.add(FragmentPagerItem.of(tabs.get(i), HomeNewToolsNewsFragment.class, bundle1));
            } else {
                Bundle bundle1 = new Bundler()
                        .putInt("data", i)
                        .get();
                pagerItems.add(FragmentPagerItem.of(tabs.get(i), HomeNewToolsGoodsFragment.class, bundle1));
            }
        }

    }

    private void updateView() {
        FragmentPagerItems items = new FragmentPagerItems(context);
        for (int i = 0; i < tabs.size(); i++) {
            items.add(pagerItems.get(i));
        }
        // Pages are built through the FragmentManager passed to setData, so that must be set
        // before this runs.
        mAdapter = new FragmentPagerItemAdapter(myFragmentManager, items);

        viewPager.setAdapter(mAdapter);
        // A limit equal to the tab count keeps every page alive, so switching tabs does not
        // recreate fragments.
        viewPager.setOffscreenPageLimit(tabs.size());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * SmartTabLayout builds its tab views from the pager's adapter, so updateView has to come
     * first, and setTabBold needs those tab views to exist.
     */
    private void initViewPager() {
        updateView();
        smart.setViewPager(viewPager);

        // This fires only when the page changes, which is why the first tab is styled by the
        // explicit call below.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabBold(position);
            }
        });
        setTabBold(0);
        viewPager.setCurrentItem(0, false);
    }

    /**
     * Every tab is reset to regular weight and the light colour, then only the selected tab is
     * made bold with the primary colour. The casts require each tab view to be a TextView.
     */
    private void setTabBold(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            ((TextView) smart.getTabAt(i)).setTypeface(Typeface.DEFAULT);
            ((TextView) smart.getTabAt(i)).setTextColor(ContextCompat.getColor(context, com.calravo.mine.R.color.colorLight));
        }
        ((TextView) smart.getTabAt(position)).setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) smart.getTabAt(position)).setTextColor(ContextCompat.getColor(context, com.calravo.mine.R.color.colorPrimary));
    }
}
