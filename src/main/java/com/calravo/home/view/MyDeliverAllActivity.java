/*
 * Shows delivery orders in tabs. Tab titles come from the my_deliver_lists array, and each tab is
 * a MyDeliverItemListFragment created with its tab index under "data". The keyword submitted from
 * the search bar is stored in searchGoodsName and pushed to every created page. Selecting a page
 * pushes it again and restyles the tabs so the selected one is bold.
 */
package com.calravo.home.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CustomSearchBar;
import com.valdenex.core.basemvp.BasePresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyDeliverAllActivity extends BaseTitleActivity {

    @BindView(R2.id.custom_status)
    View customStatus;
    @BindView(R2.id.fragment_view_pager)
    ViewPager viewPager;
    @BindView(R2.id.fragment_smart)
    SmartTabLayout smart;
    @BindView(R2.id.search_bar)
    CustomSearchBar searchBar;

    private List<String> tabs = new ArrayList<>();

    private String searchGoodsName = "";

    FragmentPagerItemAdapter mAdapter;

    private List<FragmentPagerItem> pagerItems = new ArrayList<>();
    String[] groups;

    private int currentPosition;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deliver_all_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        ButterKnife.bind(this);
        hideToolbar();
        // The toolbar is hidden and the status bar color is transparent, so this spacer is sized
        // to the status bar height to keep the content below it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) customStatus.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);
        customStatus.setLayoutParams(params);


        searchBar.getHint().setHint("请输入订单号/运单号");

        searchBar.leftClick(v -> finish());
        searchBar.getHint().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this);
                searchGoodsName = searchBar.getHint().getText().toString();
                // getPage returns null for pages that do not exist yet, so those are skipped and
                // get the keyword when they are selected.
                for (int i = 0; i < tabs.size(); i++) {
                    MyDeliverItemListFragment fragment = (MyDeliverItemListFragment) mAdapter.getPage(i);
                    if (fragment != null) {
                        fragment.searchData(searchGoodsName);
                    }
                }
                return true;
            }
            return false;
        });


        // tabs is a fixed-size view of groups, so both have the same length; setTabBold divides
        // the screen width by groups.length.
        groups = getResources().getStringArray(R.array.my_deliver_lists);
        tabs = Arrays.asList(groups);
        initBundle();
        initViewPager();
    }

    private void initBundle() {
        for (int i = 0; i < tabs.size(); i++) {
            // The tab index is the only argument each fragment receives, under the key "data".
            Bundle bundle = new Bundler().putInt("data", i).get();
            pagerItems.add(FragmentPagerItem.of(tabs.get(i), MyDeliverItemListFragment.class, bundle));
        }
    }

    private void updateView() {
        FragmentPagerItems items = new FragmentPagerItems(this);
        for (int i = 0; i < tabs.size(); i++) {
            items.add(pagerItems.get(i));
        }
        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), items);
        viewPager.setAdapter(mAdapter);
        // The offscreen limit equals the tab count, so every page can stay alive and be reached
        // through getPage for keyword updates.
        viewPager.setOffscreenPageLimit(tabs.size());
        mAdapter.notifyDataSetChanged();

    }


    /**
     * The adapter must be set before smart.setViewPager so the tab strip has titles. The first tab
     * is styled explicitly because onPageSelected is not triggered for the initial page.
     */
    private void initViewPager() {
        updateView();
        smart.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                MyDeliverItemListFragment fragment = (MyDeliverItemListFragment) mAdapter.getPage(position);
                if (fragment != null) {
                    fragment.searchData(searchGoodsName);
                }
                setTabBold(position);
            }
        });

        setTabBold(0);
        viewPager.setCurrentItem(0, false);

    }

    /**
     * Every tab is reset to regular weight, light color and an equal share of the screen width
     * (e.g. 1080 px over 4 tabs gives 270 px each) before the selected tab is made bold and
     * primary-colored.
     */
    private void setTabBold(int position) {
        currentPosition = position;
        for (int i = 0; i < tabs.size(); i++) {
            ((TextView) smart.getTabAt(i)).setTypeface(Typeface.DEFAULT);
            ((TextView) smart.getTabAt(i)).setTextColor(ContextCompat.getColor(this, R.color.colorLight));
            ((TextView) smart.getTabAt(i)).setWidth(ScreenUtils.getScreenWidth() / groups.length);
        }
        ((TextView) smart.getTabAt(position)).setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) smart.getTabAt(position)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

    }

    /**
     * Switches the status bar to dark mode and returns a transparent color, which the spacer in
     * initView relies on.
     */
    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setDarkMode(this);
        return R.color.transparent;
    }
}
