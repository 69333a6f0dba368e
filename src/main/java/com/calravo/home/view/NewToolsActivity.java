/*
 * Shows seven image entries, and each one opens a fixed web page in WebViewWithTitleActivity. The
 * screen has no presenter and makes no requests of its own.
 */
package com.calravo.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.home.R;
import com.calravo.home.R2;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.activity.WebViewWithTitleActivity;
import com.valdenex.core.basemvp.BasePresenter;

public class NewToolsActivity extends BaseTitleActivity {

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_tools;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("采木工具");
        // initUI has an empty body, so the content comes entirely from the layout and the click
        // binding below.
        initUI();
    }

    public void initUI() {

    }

    /**
     * Builds an explicit intent for this screen with no extras.
     */
    public static Intent getIntent(Context mContext) {
        Intent intent = new Intent(mContext, NewToolsActivity.class);
        return intent;
    }

    /**
     * One handler is bound to all seven images through their R2 ids. The branches compare the
     * tapped id against the matching R ids to pick the page, and each image maps to exactly one
     * address. Any id outside these seven does nothing.
     */
    @OnClick({R2.id.image1, R2.id.image2, R2.id.image3, R2.id.image4, R2.id.image5,R2.id.image6,R2.id.image7})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.image1) {
            Intent intent = WebViewWithTitleActivity.getIntent(this, "https://www.shop.example/h5/pages/rate/exchange");
            startActivity(intent);
        } else if (view.getId() == R.id.image2) {
            Intent intent = WebViewWithTitleActivity.getIntent(this, "https://www.shop.example/h5/pages/rate/today");
            startActivity(intent);
        } else if (view.getId() == R.id.image3) {
            Intent intent = WebViewWithTitleActivity.getIntent(this, "https://www.shop.example/h5/pages/rate/cal-1");
            startActivity(intent);
        } else if (view.getId() == R.id.image4) {
            Intent intent = WebViewWithTitleActivity.getIntent(this, "https://www.shop.example/h5/pages/rate/cal-4");
            startActivity(intent);
        } else if (view.getId() == R.id.image5) {
            Intent intent = WebViewWithTitleActivity.getIntent(this, "https://www.shop.example/h5/pages/rate/cal-3");
            startActivity(intent);
        } else if (view.getId() == R.id.image6) {
            Intent intent = WebViewWithTitleActivity.getIntent(this, "https://www.shop.example/h5/pages/rate/cal-2");
            startActivity(intent);
        }
        else if (view.getId() == R.id.image7) {
            Intent intent = WebViewWithTitleActivity.getIntent(this, "https://www.shop.example/cmh5/bill/calculator");
            startActivity(intent);
        }
    }
}
