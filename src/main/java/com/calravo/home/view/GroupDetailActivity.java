/*
 * Shows a web page whose URL arrives in the launching intent, under a transparent status bar with
 * a custom toolbar that fades in as the page scrolls. initView reads the URL, loads it, pushes the
 * toolbar bars below the status bar and installs a scroll listener. The listener turns scroll
 * distance into a 0–1 fraction that changeToolbarBackground applies to three views at once.
 */
package com.calravo.home.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.utils.ShareCookieUtils;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.core.basemvp.BasePresenter;

public class GroupDetailActivity extends BaseTitleActivity {

    @BindView(R2.id.bg)
    View bg;
    @BindView(R2.id.container)
    NestedScrollView container;
    @BindView(R2.id.title_bg)
    FrameLayout titleBg;
    @BindView(R2.id.ll_bar)
    RelativeLayout llBar;
    @BindView(R2.id.web_view)
    WebView webView;
    @BindView(R2.id.custom_tool_bar)
    CommonToolbar customToolBar;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        hideToolbar();
        String url = getIntent().getStringExtra("data");
        // Called before loadUrl so whatever it sets up for this URL is in place when the first
        // request goes out.
        ShareCookieUtils.shareCookie(this,url);
        webView.loadUrl(url);
        customToolBar.setTitle("团购详情");
        // The toolbar's back control closes the screen rather than navigating the page's history.
        customToolBar.leftClick(view -> finish());
        // Starts at fraction 0: white title background fully transparent, custom toolbar
        // invisible, llBar fully opaque.
        changeToolbarBackground(0.0f);
        // One LayoutParams instance is given to both the toolbar and llBar, so both get the same
        // top margin equal to the status bar height.
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) customToolBar.getLayoutParams();
        layoutParams1.topMargin = StatusBarUtil.getStatusBarHeight(this);
        customToolBar.setLayoutParams(layoutParams1);
        llBar.setLayoutParams(layoutParams1);
        container.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Full fade happens over 214dp of scroll, e.g. a scroll of 107dp gives 0.5; larger
            // scrolls give values above 1, which changeToolbarBackground clamps.
            float percent = scrollY * 1.f / SizeUtils.dp2px(214);
            changeToolbarBackground(percent);
        });

    }

    private float percent;

    /**
     * Cross-fades the two bars: at 0.5 the background alpha is (int)(255×0.5)=127, the toolbar
     * alpha is 0.5 and llBar alpha is 0.5; at 1 or more llBar is hidden and the toolbar is fully
     * shown.
     */
    private void changeToolbarBackground(float percent) {
        percent = Math.min(1.0f, percent);
        titleBg.setBackgroundColor(Color.argb((int) (255f * percent), 255, 255, 255));
        customToolBar.setAlpha(percent);
        llBar.setAlpha(1.f - percent);
    }


    /**
     * Stores the URL under the "data" extra, the key initView reads back.
     */
    public static Intent getIntent(Context context, String url) {
        return new Intent(context, GroupDetailActivity.class).putExtra("data", url);
    }


    @Override
    protected int setStatusBarColor() {
        //设置状态栏暗色
        StatusBarUtil.setLightMode(this);
        //设置状态栏透明
        return R.color.transparent;
    }

    @OnClick({R2.id.left_image, R2.id.right_image})
    public void onViewClicked(View view) {
        // The left image closes the screen; a click on the right image does nothing.
        int id = view.getId();
        if (id == R.id.left_image) {
            finish();
        } else if (id == R.id.right_image) {
        }
    }
}
