/*
 * Shows a remote web page inside a lazily loaded fragment. init binds the layout's WebView, starts
 * loading the page held in url, then enables JavaScript, DOM storage, wide viewport, overview fit
 * and zoom. It also keeps links the page follows inside the same WebView. No presenter is created
 * and loadData is empty, so the page load starts from init.
 */
package com.calravo.data.view;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.data.R;
import com.calravo.data.R2;
import com.valdenex.common.widgets.LazyLoadFragment;
import com.valdenex.core.basemvp.BasePresenter;

/**
 * 行情
 */
public class DataFragment extends LazyLoadFragment {
    private String url = "https://www.timber-market.example/cmh5/webPrice/index";
    @BindView(R2.id.wv_webview)
    WebView wv_webview;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init(View view) {
        // Binding must run first, because wv_webview stays null until ButterKnife fills it from
        // the inflated view.
        ButterKnife.bind(this, view);

        wv_webview.loadUrl(url);

        wv_webview.getSettings().setJavaScriptEnabled(true); //支持js脚本
// 保存和缓存网页
        wv_webview.getSettings().setDomStorageEnabled(true);
        // 设置手机适配
        wv_webview.getSettings().setUseWideViewPort(true);
        wv_webview.getSettings().setLoadWithOverviewMode(true);
        wv_webview.getSettings().setBuiltInZoomControls(true); //设置缩放按钮
        wv_webview.getSettings().setSupportZoom(true); //支持缩放


        // Loading the URL here and returning true tells the WebView the navigation was handled, so
        // tapped links stay in this view.
        wv_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在当前的webview中跳转到新的url
                view.loadUrl(url);
                return true;
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_data_home;
    }

}
