package com.calravo.shoppingmall.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.shoppingmall.R;
import com.calravo.shoppingmall.R2;
import com.valdenex.common.utils.ShareCookieUtils;
import com.valdenex.core.basemvp.BaseFragment;
import com.valdenex.core.basemvp.BasePresenter;

/**
 * One page of the goods detail's tabs: the web page whose URL comes in the "url" argument, the key
 * GoodsDetailActivity fills for each tab. Its links stay in the page, except a link to a merchant
 * (a creditCode query parameter), which opens the merchant's screen with that URI.
 */
public class WebViewFragment extends BaseFragment {
    @BindView(R2.id.web_view)
    WebView webView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_web_view;
    }

    @Override
    protected void init(View view) {
        ButterKnife.bind(this, view);
        String url = getArguments().getString("url");
        // Cookies are shared for this URL before loadUrl, as WebViewActivity does.
        ShareCookieUtils.shareCookie(getActivity(), url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                Uri uri = Uri.parse(link);
                if (uri.isHierarchical() && uri.getQueryParameter("creditCode") != null) {
                    startActivity(new Intent(getActivity(), MerchantDetailActivity.class).setData(uri));
                } else {
                    view.loadUrl(link);
                }
                return true;
            }
        });
        webView.loadUrl(url);
    }
}
