package com.valdenex.common.widgets;

import android.os.Bundle;
import android.view.ViewGroup;

import com.valdenex.common.R;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.core.basemvp.BasePresenter;

/**
 * A goods list screen's top, as the mall and help-sell screens have it: a BaseTitleActivity with
 * an ItemMenuSelector (the screens themselves come in with their packages).
 */
public class MenuHostActivity extends BaseTitleActivity {

    ItemMenuSelector selector;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        selector = new ItemMenuSelector(this);
        ((ViewGroup) findViewById(R.id.root_view)).addView(selector, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_empty_fragment;
    }
}
