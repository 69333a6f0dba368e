/*
 * Shows the purchase-order lists as swipeable tabs, one MyBuyItemListFragment per title from a
 * string array, with a search bar above them. Setup runs in a fixed order: bind the views, size
 * the spacer, read the titles, build the pager items, then wire the pager. A search submitted from
 * the keyboard is stored in searchGoodsName and pushed to every page created so far. Selecting a
 * page pushes the stored text again, so each page reloads with the current filter.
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

public class MyBuyActivity extends BaseTitleActivity {

    @BindView(R2.id.custom_status)
    View customStatus;
    @BindView(R2.id.fragment_view_pager)
    ViewPager viewPager;
    @BindView(R2.id.fragment_smart)
    SmartTabLayout smart;
    @BindView(R2.id.search_bar)
    CustomSearchBar searchBar;
    private List<String> tabs = new ArrayList<>();
    private int currentPosition;
    /**
     * Holds the last submitted search text, empty until the user searches; it is replayed to a
     * page whenever that page is selected.
     */
    private String searchGoodsName = "";
    private List<FragmentPagerItem> pagerItems = new ArrayList<>();
    /**
     * 滑动切换的项目
     */
    String[] groups;
    FragmentPagerItemAdapter mAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_buy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        hideToolbar();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) customStatus.getLayoutParams();
        //获取状态栏高度
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        customStatus.setLayoutParams(layoutParams);
        searchBar.leftClick(view -> finish());
        // Only the keyboard's search action is handled and consumed; returning false leaves other
        // actions to default handling.
        searchBar.getHint().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this);
                searchGoodsName = searchBar.getHint().getText().toString();
                // Pages the adapter has not created yet come back null and are skipped; they get
                // the text later in onPageSelected.
                for (int i = 0; i < tabs.size(); i++) {
                    // The cast holds because initBundle gives every page this fragment class.
                    MyBuyItemListFragment fragment = (MyBuyItemListFragment) mAdapter.getPage(i);
                    if (fragment != null) {
                        fragment.searchData(searchGoodsName);
                    }
                }
                return true;
            }
            return false;
        });
        // The title order fixes each page's index, and the index picks the page's status filter.
        groups = getResources().getStringArray(R.array.my_buy_lists);
        tabs = Arrays.asList(groups);
        initBundle();
        initViewPager();
    }

    private void initBundle() {
        for (int i = 0; i < tabs.size(); i++) {
            // The index sets the page's status filter; index 2, for example, requests statuses
            // "7,9".
            Bundle bundle = new Bundler().putInt("data", i).get();
            pagerItems.add(FragmentPagerItem.of(tabs.get(i), MyBuyItemListFragment.class, bundle));
        }
    }

    private void updateView() {
        FragmentPagerItems pagerItems = new FragmentPagerItems(MyBuyActivity.this);
        for (int i = 0; i < tabs.size(); i++) {
            pagerItems.add(this.pagerItems.get(i));
        }
        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);
        viewPager.setAdapter(mAdapter);
        // Keeping every page alive means switching tabs does not destroy fragments, so a search
        // can reach all of them.
        viewPager.setOffscreenPageLimit(tabs.size());
        mAdapter.notifyDataSetChanged();
    }

    private void initViewPager() {
        updateView();
        smart.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every selection triggers a fresh load with the current search text.
                MyBuyItemListFragment fragment = (MyBuyItemListFragment) mAdapter.getPage(position);
                if (fragment != null) {
                    fragment.searchData(searchGoodsName);
                }
                setTabBold(position);
            }
        });
        // Page 0 is already current, so it is styled directly instead of through the listener.
        setTabBold(0);
        viewPager.setCurrentItem(0, false);
    }

    /**
     * Sets all tabs to plain text in the light colour, then bolds the chosen one in the primary
     * colour; each tab view must be a TextView.
     */
    private void setTabBold(int position) {
        currentPosition = position;
        for (int i = 0; i < tabs.size(); i++) {
            ((TextView) smart.getTabAt(i)).setTypeface(Typeface.DEFAULT);
            ((TextView) smart.getTabAt(i)).setTextColor(ContextCompat.getColor(MyBuyActivity.this, R.color.colorLight));
        }
        ((TextView) smart.getTabAt(position)).setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) smart.getTabAt(position)).setTextColor(ContextCompat.getColor(MyBuyActivity.this, R.color.colorPrimary));
    }

    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setDarkMode(this);
        return R.color.transparent;
    }
}
