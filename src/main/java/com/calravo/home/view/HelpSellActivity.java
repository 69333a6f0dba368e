/*
 * Paged list of sell offers, always fetched with goods source "xhs". Unlike the buy list, page
 * tracking lives in the presenter: getData loads from its current page, getMoreData continues, and
 * resetPageNo restarts. The stored SearchRequest carries the filters for both the first load and
 * every load-more.
 */
package com.calravo.home.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.adapter.HelpSellAdapter;
import com.calravo.home.contract.HelpSellContract;
import com.calravo.home.presenter.HelpSellPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.requestbean.SearchRequest;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.ItemMenuSelector;

public class HelpSellActivity extends BaseTitleActivity<HelpSellPresenter> implements HelpSellContract.View, BaseQuickAdapter.RequestLoadMoreListener, ItemMenuSelector.SearchListener {

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    private HelpSellAdapter adapter;
    private SearchRequest request;
    @BindView(R2.id.search_box)
    ItemMenuSelector menuSelector;

    /**
     * The default request carries the "xhs" source before any filter is chosen.
     */
    public HelpSellActivity() {
        request = new SearchRequest("xhs");
    }

    @Nullable
    @Override
    protected HelpSellPresenter createPresenter() {
        return new HelpSellPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_sell;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("采木帮卖");
        menuSelector.reinitViewPager();
        menuSelector.setSearchListener(this);
        initRecyclerView();
        mPresenter.getData(request);
    }

    private void initRecyclerView() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recyclerview_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter shows the presenter's list; update() refreshes it after the presenter
        // changes that list.
        adapter = new HelpSellAdapter(mPresenter.getHelpSellList());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        RecyclerViewUtils.setRecyclerViewAdapter(this, recyclerView, adapter);
    }


    @Override
    public void update() {
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
    }

    @Override
    public void loadEnd() {
        // Passing true hides the end-of-list footer.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Reuses the stored request so further pages keep the current filters.
        mPresenter.getMoreData(request);
    }

    @Override
    public void selected(SearchRequest request, int menuType) {
        // Only menu type 2 triggers a new query; the selector's request is forced to source "xhs"
        // and replaces the stored one.
        if (menuType == 2) {
            request.goodsSource = "xhs";
            this.request = request;
            // The page is reset before getData so a new filter starts from the first page, not
            // where the previous list stopped.
            mPresenter.resetPageNo();
            mPresenter.getData(request);
        }
    }
}
