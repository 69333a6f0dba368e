package com.valdenex.common.widgets;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.valdenex.common.R;

/**
 * The app's load-more row under lists: a spinner with "加载中", "加载失败" or "没有更多了".
 */
public class CustomLoadingView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_custom_loading_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
