/*
 * Loads a web page whose url arrives in the intent under "data", inside the shared title activity
 * layout. initView binds the WebView and sets the toolbar's back icon, an empty back title and a
 * share icon. It then prepares cookies for the url and loads the page.
 */
package com.valdenex.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenex.common.R;
import com.valdenex.common.R2;
import com.valdenex.common.utils.ShareCookieUtils;
import com.valdenex.core.basemvp.BasePresenter;

public class WebViewActivity extends BaseTitleActivity {
    @BindView(R2.id.webView)
    WebView webView;
    private String url;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().getLeftImage().setBackgroundResource(R.drawable.icon_back);
        getToolbar().setBackTitle("")
                .setRightImage1(R.drawable.icon_share_dark);
        url = getIntent().getStringExtra("data");
        // Runs before loadUrl, so its cookie work is done ahead of the first page request.
        ShareCookieUtils.shareCookie(this, url);
        webView.loadUrl(url);
    }

    /**
     * Builds the launch intent, storing the url under the key initView reads.
     */
    public static Intent getIntent(Context context, String url) {
        return new Intent(context, WebViewActivity.class)
                .putExtra("data", url);
    }
}
