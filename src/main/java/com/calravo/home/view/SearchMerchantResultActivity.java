/*
 * Lists merchants whose name matches a keyword given in the "data" extra, one page at a time,
 * using the same load-more flow as the goods search. Here page numbers start at 1, and each
 * SearchMerchantBean in a reply is copied into a Merchant before it is added to the list the
 * MerchantAdapter shows. The next page is requested by calling loadData again when the adapter
 * asks for more.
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
import com.valdenex.common.adapter.MerchantAdapter;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.Merchant;
import com.valdenex.common.bean.SearchMerchantBean;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.MerchantSearchRequest;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchMerchantResultActivity extends BaseTitleActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    private MerchantAdapter adapter;
    private List<Merchant> merchantList = new ArrayList<>();
    /**
     * Starts at 1 and advances only after a non-empty page, so a failed or empty reply leaves it
     * unchanged.
     */
    private int pageNum = 1;
    private String keyword;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_merchant_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        keyword = getIntent().getStringExtra("data");
        getToolbar().setTitle("搜索\"" + keyword + "\"的结果");
        adapter = new MerchantAdapter(merchantList);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        RecyclerViewUtils.setRecyclerViewAdapterWith1DP(this, recyclerView, adapter);
        loadData();
    }

    private void loadData() {
        MerchantSearchRequest merchantSearchRequest=new MerchantSearchRequest();
        // The keyword is searched as the merchant name.
        merchantSearchRequest.name=keyword;
        merchantSearchRequest.pageNum=pageNum;
        addDisposable(Api.get().searchTenant(new BaseRequest<>(merchantSearchRequest)).compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (isFinishing()) {
                        return;
                    }
                    // Items are appended only when the reply has code 200 and a non-empty list;
                    // the branches below cover an empty success and a failure.
                    if (data.code == 200 && data.data!=null&& data.data.list != null && data.data.list.size() > 0) {

                        // Copies each result field by field: province becomes location, business
                        // scope becomes content, and the logo URL becomes the image URL, along
                        // with the credit and tenant codes.
                        for (int i = 0; i < data.data.list.size(); i++) {
                            Merchant merchant = new Merchant();
                            SearchMerchantBean searchBean = data.data.list.get(i);
                            merchant.setName(searchBean.getName());
                            merchant.location=searchBean.getProvince();
                            merchant.setContent(searchBean.getBusinessScope());
                            merchant.setUrl(searchBean.getLogoPicUrl());
                            merchant.setCreditCode(searchBean.getCreditCode());
                            merchant.setTenantCode(searchBean.getTenantCode());
                            merchantList.add(merchant);
                        }

                        adapter.notifyDataSetChanged();
                        pageNum++;
                        // As with goods, a page shorter than PAGE_SIZE ends load-more, and a full
                        // page allows another request.
                        if (data.data.list.size() < Constants.PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else if (data.code == 200) {
                        // Code 200 with no results means there are no more pages.
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreFail();
                    }
                }));
    }

    public static Intent getIntent(Context context, String keyword) {
        return new Intent(context, SearchMerchantResultActivity.class).putExtra("data", keyword);
    }

    @Override
    public void onLoadMoreRequested() {
        loadData();
    }
}
