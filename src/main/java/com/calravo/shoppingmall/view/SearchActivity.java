/*
 * Searches merchants by name and lists them page by page. A search from the keyboard stores the
 * keyword, resets to page 1 and empties the list; loadData then fetches the page in pageNum, turns
 * each result into a Merchant and appends it, and the adapter's load-more callback fetches the
 * next page the same way. keyword and pageNum are shared state that each response is checked
 * against, so a reply for an older search or page is dropped.
 */
package com.calravo.shoppingmall.view;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calravo.shoppingmall.R;
import com.calravo.shoppingmall.R2;
import com.calravo.shoppingmall.contract.SearchContract;
import com.calravo.shoppingmall.presenter.SearchPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdenex.common.ActivityPath;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.adapter.MerchantAdapter;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.Merchant;
import com.valdenex.common.bean.SearchMerchantBean;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.MerchantSearchRequest;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.CustomTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Merchant search, opened from the merchant list: the merchants whose name holds the keyword, page
 * by page while the server reports a next page; a tap opens the merchant's page.
 */
public class SearchActivity extends BaseTitleActivity<SearchPresenter> implements SearchContract.View,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.edit_text)
    EditText editText;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.search_empty)
    View searchEmpty;

    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private final List<Merchant> merchants = new ArrayList<>();
    private MerchantAdapter adapter;
    /**
     * Merchant pages are counted from 1.
     */
    private int pageNum = 1;
    /**
     * Null until the first search action.
     */
    private String keyword;

    @Nullable
    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        hideToolbar();
        ButterKnife.bind(this);
        adapter = new MerchantAdapter(merchants);
        adapter.setEnableLoadMore(true);
        // Reaching the end of the list calls onLoadMoreRequested, which loads the next page.
        adapter.setOnLoadMoreListener(this, recyclerView);
        RecyclerViewUtils.setRecyclerViewAdapterWith1DP(this, recyclerView, adapter);
        // The credit code goes as the string extra "data", as from the merchant list.
        adapter.setOnItemClickListener((a, view, position) -> ARouter.getInstance().build(ActivityPath.MERCHANT_DETAIL)
                .withString("data", merchants.get(position).getCreditCode())
                .navigation());
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false and are left to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this);
                keyword = editText.getText().toString();
                // A new search starts again from the first page.
                pageNum = 1;
                merchants.clear();
                adapter.notifyDataSetChanged();
                loadData();
                return true;
            }
            return false;
        });
    }

    /**
     * Requests the current keyword and page; both are captured so the response can tell whether
     * they are still current.
     */
    private void loadData() {
        MerchantSearchRequest request = new MerchantSearchRequest();
        request.name = keyword;
        request.pageNum = pageNum;
        final String requestKeyword = keyword;
        final int requestPage = pageNum;
        addDisposable(Api.get().searchTenant(new BaseRequest<>(request)).compose(new CustomTransformer<>())
                .subscribe(data -> {
                    // The keyword is compared by reference; a response is ignored when the screen
                    // is closing, when a new search has replaced the keyword, or when pageNum has
                    // already moved past the page it asked for.
                    if (isFinishing() || requestKeyword != keyword || requestPage != pageNum) {
                        return;
                    }
                    if (data.code == 200 && data.data != null && data.data.list != null) {
                        // Copied into Merchants for the shared adapter, as the home search does.
                        for (SearchMerchantBean bean : data.data.list) {
                            Merchant merchant = new Merchant();
                            merchant.setName(bean.getName());
                            merchant.location = bean.getProvince();
                            merchant.setContent(bean.getBusinessScope());
                            merchant.setUrl(bean.getLogoPicUrl());
                            merchant.setCreditCode(bean.getCreditCode());
                            merchant.setTenantCode(bean.getTenantCode());
                            merchants.add(merchant);
                        }
                        adapter.notifyDataSetChanged();
                        // Shown only when the list is still empty after this page.
                        searchEmpty.setVisibility(merchants.isEmpty() ? View.VISIBLE : View.GONE);
                        // The page only advances on a successful reply, so after a failure the
                        // next load-more asks for the same page again.
                        pageNum++;
                        if (data.data.hasNextPage) {
                            // Either lets the adapter request another page or marks the list as
                            // fully loaded.
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        // A non-200 code or a missing list shows the adapter's load-failed state
                        // and leaves pageNum and the list unchanged.
                        adapter.loadMoreFail();
                    }
                }));
    }

    @Override
    public void onLoadMoreRequested() {
        loadData();
    }

    /**
     * The cancel button closes the screen.
     */
    @OnClick(R2.id.cancel)
    public void onViewClicked(View view) {
        finish();
    }
}
