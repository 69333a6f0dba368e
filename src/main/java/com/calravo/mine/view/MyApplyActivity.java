/*
 * Shows a row of swipeable tabs whose titles come from a string array resource, with each page
 * hosting a CompanyAuthorizationApplyFragment that is told its tab index. initView binds the
 * views, sizes the status spacer and styles the toolbar. It then reads the titles, builds one
 * pager item per title in initBundle and wires the pager and tab strip in initViewPager. That
 * order matters: updateView reads pagerItems by index up to tabs.size(), and setTabBold needs the
 * tab views the strip creates from the adapter.
 */
package com.calravo.mine.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.core.basemvp.BasePresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyApplyActivity extends BaseTitleActivity {

    @BindView(R2.id.custom_status)
    View customStatus;
    @BindView(R2.id.fragment_view_pager)
    ViewPager viewPager;
    @BindView(R2.id.fragment_smart)
    SmartTabLayout smart;
    @BindView(R2.id.my_tool_bar)
    CommonToolbar myToolBar;
    private int currentPosition;
    /**
     * Replaced in initView by a fixed-size list over groups; its size bounds every loop below.
     */
    private List<String> tabs = new ArrayList<>();
    /**
     * Filled once by initBundle, with one item per title in the same order.
     */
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
        return R.layout.activity_my_apply;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run first, because every later line reads the bound fields, which stay null until
        // this call.
        ButterKnife.bind(this);
        hideToolbar();
        // The cast requires the spacer's parent to be a LinearLayout; the spacer's height is then
        // set to the status bar height so the content starts below it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) customStatus.getLayoutParams();
        //获取状态栏高度
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        customStatus.setLayoutParams(layoutParams);
        myToolBar.setTitle("我的申请").leftClick(view -> finish());
        myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);
        myToolBar.getTitle().setTextColor(Color.WHITE);
        groups = getResources().getStringArray(R.array.my_apply_lists);
        tabs = Arrays.asList(groups);
        // initBundle must run before initViewPager, since updateView indexes pagerItems up to
        // tabs.size().
        initBundle();
        initViewPager();
    }

    private void initBundle() {
        for (int i = 0; i < tabs.size(); i++) {
            // Each page receives its position under "data"; the third title, for example, gets 2.
            Bundle bundle = new Bundler().putInt("data", i).get();
            pagerItems.add(FragmentPagerItem.of(tabs.get(i), CompanyAuthorizationApplyFragment.class, bundle));
        }
    }

    private void updateView() {
        FragmentPagerItems pagerItems = new FragmentPagerItems(MyApplyActivity.this);
        for (int i = 0; i < tabs.size(); i++) {
            pagerItems.add(this.pagerItems.get(i));
        }
        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);
        viewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    private void initViewPager() {
        updateView();
        // Attached after the adapter is set, so the strip builds one tab per adapter page and
        // getTabAt works in setTabBold.
        smart.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabBold(position);
            }
        });
        // Page 0 is already current, so it is styled here directly instead of through the
        // listener.
        setTabBold(0);
        viewPager.setCurrentItem(0, false);
    }

    /**
     * Resets every tab to the default typeface and the light colour, then bolds the chosen one in
     * the primary colour; each tab view must be a TextView, and position must lie in 0 to
     * tabs.size() - 1.
     */
    private void setTabBold(int position) {
        currentPosition = position;
        for (int i = 0; i < tabs.size(); i++) {
            ((TextView) smart.getTabAt(i)).setTypeface(Typeface.DEFAULT);
            ((TextView) smart.getTabAt(i)).setTextColor(ContextCompat.getColor(MyApplyActivity.this, R.color.colorLight));
        }
        ((TextView) smart.getTabAt(position)).setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) smart.getTabAt(position)).setTextColor(ContextCompat.getColor(MyApplyActivity.this, R.color.colorPrimary));
    }

    @Override
    protected int setStatusBarColor() {
        // Switches the status bar to dark mode and returns a transparent colour, so the spacer
        // area shows the layout beneath it.
        StatusBarUtil.setDarkMode(this);
        return R.color.transparent;
    }
}
