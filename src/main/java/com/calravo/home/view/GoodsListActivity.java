/*
 * Shows a paged list of goods for the two type values passed in and returns the one the user
 * picks. The presenter owns the list and fills it through getData, which runs once at start and
 * again on each load-more request. It then calls update or loadEnd. Tapping a row selects it and
 * enables submit, which returns the choice under "data" with RESULT_OK.
 */
package com.calravo.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.adapter.ToSellGoodsAdapter;
import com.calravo.home.contract.GoodsListContract;
import com.calravo.home.presenter.GoodsListPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.utils.RecyclerViewUtils;

public class GoodsListActivity extends BaseTitleActivity<GoodsListPresenter> implements GoodsListContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.submit)
    TextView submit;
    private ToSellGoodsAdapter adapter;
    private String typeOne;
    private String typeTwo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Nullable
    @Override
    protected GoodsListPresenter createPresenter() {
        return new GoodsListPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("货品列表");
        initRecyclerView();
        typeOne = getIntent().getStringExtra("typeOne");
        typeTwo = getIntent().getStringExtra("typeTwo");
        mPresenter.getData(typeOne,typeTwo);
    }

    public static Intent getIntent(Context context, String typeOne,String typeTwo){
        return new Intent(context,GoodsListActivity.class)
                .putExtra("typeOne",typeOne)
                .putExtra("typeTwo",typeTwo);
    }

    public void initRecyclerView(){
        // The adapter is built on the presenter's list, which update later redraws with
        // notifyDataSetChanged after each page arrives.
        adapter = new ToSellGoodsAdapter(mPresenter.getGoodsList());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        RecyclerViewUtils.setRecyclerViewAdapterWith1DP(this, recyclerView,adapter);
        // Stores the clicked position as the single selection and redraws every row so the
        // highlight moves. Choosing any row enables submit.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ToSellGoodsAdapter goodsAdapter = (ToSellGoodsAdapter)adapter;
            goodsAdapter.setLastClickPosition(position);
            adapter.notifyDataSetChanged();
            submit.setEnabled(true);
        });
    }

    @OnClick(R2.id.submit)
    public void onViewClicked() {
        Goods goods = adapter.getSelected();
        // Goods travels as an intent extra, so the caller reads it back under "data" in its result
        // handler.
        setResult(RESULT_OK, new Intent().putExtra("data", goods));
        finish();
    }

    @Override
    public void update() {
        adapter.notifyDataSetChanged();
        // loadMoreComplete lets the load-more footer fire again for the next page; loadEnd instead
        // stops further paging.
        adapter.loadMoreComplete();
    }

    @Override
    public void loadEnd() {
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Repeats the initial request with the same two type values.
        mPresenter.getData(typeOne,typeTwo);
    }
}
