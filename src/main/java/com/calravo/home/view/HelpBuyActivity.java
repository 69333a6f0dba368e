/*
 * Paged list of buy requests with a category filter. The presenter owns the list the adapter shows
 * and calls update or loadEnd after each fetch. The activity keeps the query state (pageNo, sort,
 * goodsType, goodsTypeTwo) and sends all four with every getData call. A menu-type-3 filter
 * restarts at page 0, and load-more asks for the next page.
 */
package com.calravo.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.adapter.HelpBuyAdapter;
import com.calravo.home.contract.HelpBuyContract;
import com.calravo.home.presenter.HelpBuyPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.requestbean.SearchRequest;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.ItemMenuSelector;

public class HelpBuyActivity extends BaseTitleActivity<HelpBuyPresenter> implements HelpBuyContract.View, ItemMenuSelector.SearchListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.search_box)
    ItemMenuSelector menuSelector;
    private HelpBuyAdapter adapter;

    /**
     * Page numbers start at 0: the first request asks for page 0 and each load-more adds one.
     */
    private int pageNo = 0;
    private int sort;
    private String goodsType;
    private String goodsTypeTwo;

    @Nullable
    @Override
    protected HelpBuyPresenter createPresenter() {
        return new HelpBuyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_buy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Opening "my purchase requests" requires login; otherwise the code-login screen is opened
        // instead.
        getToolbar().setTitle("采木帮买")
                .rightTextClick(view -> {
                    if (!UserManager.getInstance().isLogined()){
                        ARouter.getInstance().build("/mine/login_with_code").navigation();
                        return;
                    }
                    startActivity(new Intent(this, ToBuyHistoryActivity.class));
                }).getRightText().setText("我的求购");
        menuSelector.reinitViewPager();
        menuSelector.setSearchListener(this);
        initRecyclerView();
        mPresenter.getData(pageNo,sort,goodsType,goodsTypeTwo);
    }

    private void initRecyclerView() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recyclerview_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter is given the presenter's list, so update() only needs to refresh it after
        // the presenter has changed that list.
        adapter = new HelpBuyAdapter(mPresenter.getHelpBuyList());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        RecyclerViewUtils.setRecyclerViewAdapter(this, recyclerView, adapter);
    }

    @Override
    public void update() {
        // Ends the load-more spinner and redraws with the presenter's current data.
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadEnd() {
        // Passing true hides the end-of-list footer rather than showing it.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void selected(SearchRequest request, int menuType) {
        // Only menu type 3 triggers a new query; sort goes back to 0 and the page to 0.
        if (menuType == 3){
            sort = 0;
            // Both fields must be non-empty to filter: type "A" with an empty kind clears both,
            // giving an unfiltered query.
            if (!TextUtils.isEmpty(request.kind) && !TextUtils.isEmpty(request.type)){
                goodsType = request.type;
                goodsTypeTwo = request.kind;
            } else {
                goodsType = null;
                goodsTypeTwo = null;
            }
            pageNo = 0;
            mPresenter.getData(pageNo,sort,goodsType,goodsTypeTwo);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request, e.g. after the first load page 0 becomes 1.
        pageNo++;
        mPresenter.getData(pageNo,sort,goodsType,goodsTypeTwo);
    }
}
