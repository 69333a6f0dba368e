/*
 * Lists goods that match a keyword given in the "data" extra, one page at a time. initView binds
 * goodsList to a GoodsAdapter with load-more enabled and fetches the first page. Each load-more
 * request calls loadData again, and the reply appends items and advances pageNum, so pages are
 * requested in order.
 */
package com.calravo.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;
import com.calravo.home.R2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdenex.common.Constants;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.adapter.GoodsAdapter;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.SearchRequest;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsResultActivity extends BaseTitleActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    private List<Goods> goodsList = new ArrayList<>();
    private GoodsAdapter adapter;

    /**
     * Zero-based page index. It advances only after a non-empty page, so a failed load retries the
     * same page.
     */
    private int pageNum = 0;
    private String keyword;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_goods_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        keyword = getIntent().getStringExtra("data");
        getToolbar().setTitle("搜索\"" + keyword + "\"的结果");
        // The adapter shares goodsList, so addAll followed by notifyDataSetChanged updates the
        // display.
        adapter = new GoodsAdapter(goodsList);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        RecyclerViewUtils.setRecyclerViewAdapterWith1DP(this, recyclerView, adapter);
        loadData();
    }

    private void loadData() {
        SearchRequest request = new SearchRequest();
        request.keyword = keyword;
        request.pageNum = pageNum;
        addDisposable(Api.get().getGoodsList(new BaseRequest<>(request)).compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (isFinishing()) {
                        return;
                    }
                    // There are three outcomes: items are appended; code 200 with nothing returned
                    // ends load-more; any other code marks a failure the user can retry.
                    if (data.code == 200 && data.data != null && data.data.content != null && data.data.content.size() > 0) {
                        goodsList.addAll(data.data.content);
                        adapter.notifyDataSetChanged();
                        pageNum++;
                        // A short page is taken as the last one: if PAGE_SIZE is 10, a 7-item page
                        // ends load-more, while a full 10-item page allows another request.
                        if (data.data.content.size() < Constants.PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else if (data.code == 200) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreFail();
                    }
                }));
    }

    /**
     * Puts the keyword in the "data" extra, which initView reads for the title and the search.
     */
    public static Intent getIntent(Context context, String keyword) {
        return new Intent(context, SearchGoodsResultActivity.class).putExtra("data", keyword);
    }

    @Override
    public void onLoadMoreRequested() {
        loadData();
    }
}
