package com.valdenex.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenex.common.R;
import com.valdenex.common.R2;
import com.valdenex.common.utils.ShareCookieUtils;
import com.valdenex.common.widgets.ShareDialog;
import com.valdenex.core.basemvp.BasePresenter;

/**
 * Shows the page whose URL arrives in the "data" extra under a toolbar title: the "title" extra
 * when one is given, else the title the page reports. With "share" set, the toolbar's share icon
 * opens a ShareDialog for the page, with the "title", "content" and "filePath" extras.
 */
public class WebViewWithTitleActivity extends BaseTitleActivity {

    @BindView(R2.id.webView)
    WebView webView;

    private String title;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_with_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().getLeftImage().setBackgroundResource(R.drawable.icon_back);
        getToolbar().setBackTitle(getString(R.string.back));
        // Back walks the page history first, and closes the screen only on the first page.
        getToolbar().leftClick(view -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        String url = getIntent().getStringExtra("data");
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            getToolbar().setTitle(title);
        }
        if (getIntent().getBooleanExtra("share", false)) {
            String content = getIntent().getStringExtra("content");
            String filePath = getIntent().getStringExtra("filePath");
            // The shared link is the page without the in-app marker "from=app".
            getToolbar().rightImage1Click(view -> new ShareDialog(WebViewWithTitleActivity.this)
                    .setShareParams(title, content, filePath,
                            url.replace("?from=app&", "?").replace("?from=app", ""))
                    .show(true, true))
                    .setRightImage1(R.drawable.icon_share_dark);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open in this web view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // A title given by the opener stays.
                if (TextUtils.isEmpty(title)) {
                    getToolbar().setTitle(pageTitle);
                }
            }
        });
        // Cookies are shared for this URL before loadUrl, so they are in place before the page
        // loads.
        ShareCookieUtils.shareCookie(this, url);
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static Intent getIntent(Context context, String url) {
        return new Intent(context, WebViewWithTitleActivity.class)
                .putExtra("data", url);
    }

    public static Intent getIntent(Context context, String url, String title) {
        return getIntent(context, url)
                .putExtra("title", title);
    }

    public static Intent getIntent(Context context, String url, boolean share, String title,
                                   String content, String filePath) {
        return getIntent(context, url, title)
                .putExtra("share", share)
                .putExtra("content", content)
                .putExtra("filePath", filePath);
    }
}
