/*
 * Hosts a JavaScript-enabled WebView for group-buy pages and switches the toolbar between a list
 * mode and a detail mode. When a page title arrives, onReceivedTitle decides whether the page is a
 * detail page, showing either the share icon or the "my group" text. On a detail page,
 * onPageFinished runs a script that passes the shareInfo element's contents back through
 * JavaObject, which fills name, spec and imageUrl. Tapping share loads that image, looks up its
 * Fresco disk-cache file and opens ShareDialog with those fields and shareUrl. Sharing relies on
 * the title callback and the injected script having already run for the current page.
 */
package com.calravo.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.utils.ShareCookieUtils;
import com.valdenex.common.widgets.ShareDialog;
import com.valdenex.core.basemvp.BasePresenter;
import com.valdenex.core.imageload.DJImage;
import com.valdenex.core.imageload.DJImageCallback;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;

public class GroupListActivity extends BaseTitleActivity {

    @BindView(R2.id.web_view)
    WebView webView;


    private boolean isDetail;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_list;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The right text opens the user's own group list when logged in; otherwise it routes to
        // the code-login screen.
        getToolbar().setTitle("采木团购").rightTextClick(view -> {
            if (UserManager.getInstance().isLogined()) {
                startActivity(MyGroupListActivity.getIntent(this));
            } else {
                ARouter.getInstance().build("/mine/login_with_code").navigation();
            }
        }).getRightText().setText("我的拼团");
        // The share tap first loads the bitmap so Fresco has it cached, then reads the cached
        // file's path from the main disk cache keyed by imageUrl.
        getToolbar().rightImage1Click(view -> DJImage.loadBitmap(imageUrl, new DJImageCallback(){
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {

                String path = "";
                // Any failure in the cache lookup, including a missing entry, is swallowed; path
                // stays empty and the dialog is still shown.
                try {
                    FileBinaryResource resource = (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache().getResource(new SimpleCacheKey(imageUrl));
                    File imageFile = resource.getFile();
                    path = imageFile.getAbsolutePath();
                }catch (Exception e){
                }
                String finalPath = path;
                // The dialog is posted to the UI thread so it is built there whichever thread
                // delivers the bitmap.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new ShareDialog(GroupListActivity.this).setShareParams(name,spec,finalPath,shareUrl).show(true,true);
                    }
                });
            }
        })).setRightImage1(R.drawable.icon_share);
        // The share icon starts hidden; onReceivedTitle shows it only on a detail page.
        getToolbar().getRightImage1().setVisibility(View.GONE);
        // The toolbar back arrow steps back through web history first and closes the screen only
        // when there is none.
        getToolbar().leftClick(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        String url = getIntent().getStringExtra("data");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // Exposed as "caimu", the name the script injected in onPageFinished calls as
        // window.caimu.getName.
        webView.addJavascriptInterface(new JavaObject(), "caimu");
        ShareCookieUtils.shareCookie(this, url);
        webView.loadUrl(url);
    }


    public static Intent getIntent(Context context, String url) {
        return new Intent(context, GroupListActivity.class).putExtra("data", url);
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) return false;
            try {
                if (url.startsWith("caimu://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            shareUrl = url;
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String s) {
            if(isDetail) {
                // Sends the innerHTML of the element with id shareInfo to JavaObject.getName,
                // which parses it as JSON.
                webView.loadUrl("javascript:window.caimu.getName(document.getElementById('shareInfo').innerHTML);");
            }
            super.onPageFinished(view,s);
        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            getToolbar().setTitle(title);
            // Detail mode is chosen by an exact match of the page title against one fixed title;
            // any other title, including null, puts the toolbar back in list mode.
            isDetail = TextUtils.equals("拼团详情",title);
            getToolbar().getRightImage1().setVisibility(isDetail?View.VISIBLE:View.GONE);
            getToolbar().getRightText().setVisibility(isDetail?View.GONE:View.VISIBLE);
        }
    };


    /**
     * The hardware back key follows the same rule as the toolbar arrow: web history first, then
     * the default behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only URLs that pass through shouldOverrideUrlLoading are recorded; the URL from the intent
     * loaded in initView is not.
     */
    String shareUrl;


    public class JavaObject {
        @JavascriptInterface
        public void getName(String html){
             // The element's text must be JSON whose keys match Info's fields, e.g.
             // {"name":…,"spec":…,"image":…}.
             Info info = GsonUtils.fromJson(html,Info.class);
             name = info.name;
             spec = info.spec;
             imageUrl = info.image;
        }
    }

   /**
    * Field names are the JSON keys Gson maps; image is stored into imageUrl.
    */
   public static class Info{
        public String name;
        public String spec;
        public String image;
    }


    /**
     * Written by JavaObject.getName and read by the share handler when the dialog is built.
     */
    public String name;
    public String spec;
    public String imageUrl;

}
