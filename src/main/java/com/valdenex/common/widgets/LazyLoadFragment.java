package com.valdenex.common.widgets;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdenex.core.basemvp.BaseFragment;
import com.valdenex.core.basemvp.BasePresenter;

/**
 * Base of the main screen's pages: init builds the views as soon as they exist, loadData runs
 * once the page is first visible to the user, that is shown (not hidden by a fragment
 * transaction) and, inside a ViewPager, the selected page. A new view loads again.
 */
public abstract class LazyLoadFragment<P extends BasePresenter> extends BaseFragment<P> {

    private boolean viewCreated;
    private boolean loaded;

    /**
     * Fetches the page's data; runs once per view, when the page is first visible.
     */
    protected abstract void loadData();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        loaded = false;
    }

    private void lazyLoad() {
        if (viewCreated && !loaded && getUserVisibleHint() && !isHidden()) {
            loaded = true;
            loadData();
        }
    }
}
