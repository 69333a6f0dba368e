/*
 * Sales screen with a search bar over a set of tabs, each tab a MySellItemListFragment given its
 * index. Tab titles come from the string array my_sell_lists; initBundle makes one pager item per
 * title, updateView wraps them in an adapter, and initViewPager attaches the tab strip and the
 * page listener. The search action sends the current text to every page fragment that exists, and
 * selecting a page sends it to that page; in both cases searchData reloads the fragment.
 * setTabBold shows the selected tab bold in the primary color and all others in the normal style.
 */
package com.calravo.mine.view;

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
import com.calravo.mine.R;
import com.calravo.mine.R2;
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

public class MySellActivity extends BaseTitleActivity {
    @BindView(R2.id.custom_status)
    View customStatus;
    @BindView(R2.id.fragment_view_pager)
    ViewPager viewPager;
    @BindView(R2.id.fragment_smart)
    SmartTabLayout smart;
    @BindView(R2.id.search_bar)
    CustomSearchBar searchBar;
    String[] groups;
    FragmentPagerItemAdapter mAdapter;
    /**
     * Replaced in initView by a list over the groups array, so its size always equals the number
     * of titles.
     */
    private List<String> tabs = new ArrayList<>();
    /**
     * Last search text, starting empty; it is sent again on each page selection so a page created
     * after a search still gets it.
     */
    private String searchGoodsName = "";
    private int currentPosition;
    /**
     * Filled once by initBundle; updateView reuses these items rather than creating new ones.
     */
    private List<FragmentPagerItem> pagerItems = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_sell;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The default toolbar is hidden, and the custom status view is sized to the status bar
        // height so the content starts below the transparent status bar set in setStatusBarColor.
        hideToolbar();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) customStatus.getLayoutParams();
        linearParams.height = StatusBarUtil.getStatusBarHeight(this);
        customStatus.setLayoutParams(linearParams);
        searchBar.leftClick(view -> finish());
        // Returning true for the search action consumes it; any other action returns false and
        // keeps its default handling.
        searchBar.getHint().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this);
                //拿数据
                searchGoodsName = searchBar.getHint().getText().toString();
                for (int i = 0; i < tabs.size(); i++) {
                    // getPage gives null for a page whose fragment doesn't exist, and such pages
                    // are skipped here.
                    MySellItemListFragment fragment = (MySellItemListFragment) mAdapter.getPage(i);
                    if (fragment != null) {
                        fragment.searchData(searchGoodsName);
                    }
                }
                return true;
            }
            return false;

        });
        // The order of the array sets each tab's index, which the fragment maps to its group of
        // order statuses.
        groups = getResources().getStringArray(R.array.my_sell_lists);
        tabs = Arrays.asList(groups);
        // initBundle must run before initViewPager because updateView reads pagerItems by index.
        initBundle();
        initViewPager();
    }

    private void initBundle() {
        for (int i = 0; i < tabs.size(); i++) {
            Bundle bundle = new Bundler()
                    .putInt("data", i)
                    .get();
            pagerItems.add(FragmentPagerItem.of(tabs.get(i), MySellItemListFragment.class, bundle));
        }
    }

    private void updateView() {
        FragmentPagerItems pages = new FragmentPagerItems(this);
        for (int i = 0; i < tabs.size(); i++) {
            pages.add(pagerItems.get(i));
        }
        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

        viewPager.setAdapter(mAdapter);
        // The offscreen limit equals the tab count, so pages once created stay alive and the
        // search loop can reach them.
        viewPager.setOffscreenPageLimit(tabs.size());
        mAdapter.notifyDataSetChanged();
    }

    private void initViewPager() {
        updateView();
        // The tab strip is attached after updateView has set the adapter, so the tab views exist
        // when setTabBold reads them.
        smart.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The selected page reloads with the current search text before its tab is
                // highlighted.
                MySellItemListFragment fragment = (MySellItemListFragment) mAdapter.getPage(position);
                if (fragment != null) {
                    fragment.searchData(searchGoodsName);
                }
                setTabBold(position);
            }
        });
        // The pager already starts at page 0, so onPageSelected isn't relied on for the first tab;
        // its bold state is set directly.
        setTabBold(0);
        viewPager.setCurrentItem(0, false);
    }

    /**
     * Every tab is reset to the normal style first, then the one at position is set bold; each tab
     * view is cast to TextView.
     */
    private void setTabBold(int position) {
        this.currentPosition = position;
        for (int i = 0; i < tabs.size(); i++) {
            ((TextView) smart.getTabAt(i)).setTypeface(Typeface.DEFAULT);
            ((TextView) smart.getTabAt(i)).setTextColor(ContextCompat.getColor(this, R.color.colorLight));
        }
        ((TextView) smart.getTabAt(position)).setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) smart.getTabAt(position)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    @Override
    protected int setStatusBarColor() {
        // Dark status bar icons are set on the transparent status bar so they stay visible.
        StatusBarUtil.setDarkMode(this);
        return R.color.transparent;
    }
}
