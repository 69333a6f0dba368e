/*
 * Shows the detail screen for a single guide-price report. The report model arrives as a
 * serializable extra on the launching intent and is passed on as the "data" argument of the only
 * page, a WoodGuideFragment, in a ViewPager. initView binds the views, sizes the status-bar
 * placeholder, styles the custom toolbar and then builds the pager. The pager must be built after
 * the view lookups in initView. Callers should create the intent through the static getIntent
 * factory so that the extra key matches the key read in initViewPager.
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
import com.valdenex.common.bean.WoodGuideReportModel;
import com.valdenex.common.utils.ConfigUtils;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.core.basemvp.BasePresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class ChartGuideActivity extends BaseTitleActivity {


    /**
     * viewPager and smart are not bound by ButterKnife; they are assigned by findViewById in
     * initView and stay null until then.
     */
    ViewPager viewPager;
    SmartTabLayout smart;
    @BindView(R2.id.custom_status)
    View customStatus;
    @BindView(R2.id.my_tool_bar)
    CommonToolbar myToolBar;
    /**
     * Assigned from the intent extra in initViewPager; it is null if the activity was started
     * without that extra.
     */
    private WoodGuideReportModel reportModel;


    @Override
    protected int getLayoutId() {

        return R.layout.activity_chart_guide;
    }

    @Override
    @Nullable
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The base title bar is hidden because the layout supplies its own CommonToolbar.
        hideToolbar();
        // 状态栏占位控件的高度设为状态栏高度
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) customStatus.getLayoutParams();
        // The status bar is made transparent through setStatusBarColor, so without this spacer the
        // toolbar would be drawn underneath it.
        linearParams.height = StatusBarUtil.getStatusBarHeight(this);
        customStatus.setLayoutParams(linearParams);
        myToolBar.setTitle("指导价格详情").leftClick(view -> finish());
        myToolBar.getLeftImage().setBackgroundResource(com.calravo.mine.R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);
        myToolBar.getTitle().setTextColor(Color.WHITE);
        ConfigUtils.fetchData();

        viewPager = findViewById(R.id.view_pager);
        smart = findViewById(R.id.smart);

        // initViewPager dereferences viewPager and smart, so it has to run after the two lookups
        // above.
        initViewPager();

    }

    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setDarkMode(this);
        return com.calravo.mine.R.color.transparent;
    }

    /**
     * The "reportModel" key must stay the same as the one read in initViewPager. The model is
     * passed as a Serializable extra.
     */
    public static Intent getIntent(Context context, WoodGuideReportModel item) {
        return new Intent(context, ChartGuideActivity.class).putExtra("reportModel", item);
    }

    private void initViewPager() {
        // The no-argument getIntent() here is the Activity method, not the static factory above.
        reportModel = (WoodGuideReportModel) getIntent().getSerializableExtra("reportModel");
        Bundle bundle = new Bundler()
                .putSerializable("data", reportModel)
                .get();
        // There is one page, titled "1", and its fragment receives the report under the key
        // "data".
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("1", WoodGuideFragment.class, bundle)
                .create());
        smart.setCustomTabView(new MyTabProvider(this));
        // The tab strip is still attached to the pager but stays hidden, since there is only one
        // page.
        smart.setVisibility(View.GONE);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        smart.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }
}
