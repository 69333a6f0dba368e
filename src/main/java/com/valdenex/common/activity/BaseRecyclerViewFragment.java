/*
 * Fragment counterpart of the recycler activity base. init finds recyclerView in the fragment's
 * view, configures it from the same overridable hooks, then calls the subclass's initView. The
 * hooks use getContext in place of the activity, and the adapter's end-of-list requests are
 * forwarded to loadMoreRequest. There is no toolbar handling here.
 */
package com.valdenex.common.activity;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.R;
import com.valdenex.common.widgets.CustomLoadingView;
import com.valdenex.core.basemvp.BaseFragment;
import com.valdenex.core.basemvp.BasePresenter;

public abstract class BaseRecyclerViewFragment<B, K extends BaseViewHolder, P extends BasePresenter> extends BaseFragment<P> implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recyclerView;
    /**
     * Null if providerAdapter returns null; otherwise it is the adapter attached to the list.
     */
    private BaseQuickAdapter<B, K> mAdapter;


    @Override
    protected void init(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Builds the list before initView, so the subclass can use getAdapter there.
        initRecyclerView();
        initView(view);
    }

    public BaseQuickAdapter<B, K> getAdapter() {
        return mAdapter;
    }

    protected abstract BaseQuickAdapter<B, K> providerAdapter();

    protected abstract void initView(View view);

    protected DividerItemDecoration setItemDecoration() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recyclerview_divider));
        return itemDecoration;
    }

    protected RecyclerView.LayoutManager setLayoutManager() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    private void initRecyclerView() {
        // Each check calls setLayoutManager or setItemDecoration again, so those hooks run twice
        // and must return null or non-null consistently. A null result skips that step.
        if (setLayoutManager() != null) {
            recyclerView.setLayoutManager(setLayoutManager());
        }
        if (setItemDecoration() != null) {
            recyclerView.addItemDecoration(setItemDecoration());
        }
        mAdapter = providerAdapter();
        if (mAdapter != null) {
            // Load more is enabled with this fragment as the listener, and CustomLoadingView
            // replaces the adapter's default loading row.
            mAdapter.setEnableLoadMore(true);
            mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
            getAdapter().setOnLoadMoreListener(this, getRecyclerView());
            getAdapter().setLoadMoreView(new CustomLoadingView());
            View header = getHeaderView();
            if (header != null) {
                mAdapter.setHeaderView(header);
            }
            View footer = getFooterView();
            if (footer != null) {
                mAdapter.setFooterView(footer);
            }
            recyclerView.setAdapter(mAdapter);
        }
    }

    protected View getFooterView() {
        return null;
    }

    protected View getHeaderView() {
        return null;
    }


    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected int getLayoutId() {
        // The fragment layout must provide the recyclerView id that init looks up.
        return R.layout.layout_base_recycler_fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        loadMoreRequest();

    }

    protected abstract void loadMoreRequest();


}
