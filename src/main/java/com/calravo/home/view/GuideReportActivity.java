/*
 * Full-screen "guide price report" screen: a transparent status bar with a spacer view the same
 * height, a white-styled custom toolbar, and a ViewPager holding one GuideReportFragment page.
 * customStatus and myToolBar come from the binder; the pager and tab strip are looked up by id in
 * initView before initViewPager uses them.
 */
package com.calravo.home.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.provider.MyTabProvider;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.core.basemvp.BasePresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class GuideReportActivity extends BaseTitleActivity {

    @BindView(R2.id.custom_status)
    View customStatus;
    @BindView(R2.id.my_tool_bar)
    CommonToolbar myToolBar;
    ViewPager viewPager;
    SmartTabLayout smart;
    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guidereport;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        hideToolbar();
        // Sizes the spacer to the status bar height so the toolbar below it is not drawn under the
        // status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) customStatus.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        customStatus.setLayoutParams(layoutParams);
        myToolBar.setTitle("指导价报告")
                .leftClick(v -> finish());
        // Back icon, back label and title are turned white to sit on a dark header.
        myToolBar.getLeftImage().setBackgroundResource(com.calravo.mine.R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);
        myToolBar.getTitle().setTextColor(Color.WHITE);
        // The pager and tab strip are found here rather than bound, so they must exist before
        // initViewPager runs.
        viewPager = findViewById(R.id.view_pager);
        smart = findViewById(R.id.smart);
        initViewPager();
    }

    @Override
    protected int setStatusBarColor() {
        // Puts the status bar in dark mode as a side effect before returning the transparent
        // colour.
        StatusBarUtil.setDarkMode(this);
        //设置状态栏透明
        return com.calravo.mine.R.color.transparent;
    }

    private void initViewPager(){
        // A single page, labelled "1", holds GuideReportFragment.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("1", GuideReportFragment.class).create()
        );
        // The custom tab view is set before setViewPager, which is when SmartTabLayout builds its
        // tabs.
        smart.setCustomTabView(new MyTabProvider(this));
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        smart.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * Needs no extras; the screen builds its content from resources.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, GuideReportActivity.class);
    }

}
