package com.valdenex.common.widgets;

import android.os.Bundle;
import android.view.ViewGroup;

import com.valdenex.common.R;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.requestbean.SearchRequest;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods list screen's top as the mall and help-sell screens set it up (those screens come in
 * with their packages): a BaseTitleActivity with an ItemMenuSelector, whose searches it keeps.
 * The start command opens it by class name.
 */
public class MenuHostActivity extends BaseTitleActivity implements ItemMenuSelector.SearchListener {

    ItemMenuSelector selector;
    final List<SearchRequest> searched = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getToolbar().setTitle("商城");
        selector = new ItemMenuSelector(this);
        ((ViewGroup) findViewById(R.id.root_view)).addView(selector, 1);
        selector.reinitViewPager();
        selector.setSearchListener(this);
    }

    @Override
    public void selected(SearchRequest request, int type) {
        searched.add(request);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_empty_fragment;
    }
}
