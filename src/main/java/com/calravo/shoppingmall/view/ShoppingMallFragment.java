/*
 * Hosts a paged, searchable goods list. The request field holds the current criteria. Keyboard
 * search, the menu selector and resetRequest change or replace it, reset the presenter's page
 * number and fetch the first page. Load-more from the adapter asks for the next page with the same
 * request. The presenter reports back through updateList, loadEnd and loadMoreRestart, and the
 * adapter wraps the presenter's goods list. isOpen is set from outside and decides whether
 * resetRequest reloads and what openAll hands to the menu selector.
 */
package com.calravo.shoppingmall.view;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.calravo.shoppingmall.R;
import com.calravo.shoppingmall.R2;
import com.calravo.shoppingmall.contract.ShoppingMallContract;
import com.calravo.shoppingmall.presenter.ShoppingMallPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdenex.common.adapter.GoodsAdapter;
import com.valdenex.common.event.ChangeLocationEvent;
import com.valdenex.common.requestbean.SearchRequest;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.utils.UmengUtils;
import com.valdenex.common.widgets.ItemMenuSelector;
import com.valdenex.common.widgets.LazyLoadFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingMallFragment extends LazyLoadFragment<ShoppingMallPresenter>
        implements ShoppingMallContract.View, BaseQuickAdapter.RequestLoadMoreListener, ItemMenuSelector.SearchListener {

    @BindView(R2.id.recycler_view_shoppingmall)
    RecyclerView recyclerView;
    @BindView(R2.id.ll_shoppingmall_search_bar)
    View llSearchBar;
    @BindView(R2.id.shoppingmall_menu_selector)
    ItemMenuSelector menuSelector;
    @BindView(R2.id.hint)
    EditText editText;

    private GoodsAdapter adapter;
    /**
     * Set only through setIsOpen; openAll and resetRequest read it.
     */
    private boolean isOpen = false;

    /**
     * Current criteria, shared by first-page and load-more requests; resetRequest and selected()
     * replace the whole object.
     */
    private SearchRequest request = new SearchRequest("ord");

    @Override
    protected ShoppingMallPresenter createPresenter() {
        return new ShoppingMallPresenter();
    }

    @Override
    protected void init(View view) {
        ButterKnife.bind(this, view);
        initUI();
    }

    public void initUI() {
        // Push the search bar below the status bar
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llSearchBar.getLayoutParams();
        // The cast assumes the search bar sits in a RelativeLayout in layout_shoppingmall.
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        llSearchBar.setLayoutParams(layoutParams);
        menuSelector.setSearchListener(this);
        initData();

        // Only the IME search action is handled and consumed by returning true. Other actions
        // return false, so the default editor handling still runs.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                UmengUtils.postEvent(getActivity(), "A0202");
                KeyboardUtils.hideSoftInput(getActivity());
                // Only the keyword is overwritten; any filters already on the request from the
                // menu selector are kept.
                request.keyword = editText.getText().toString();
                myLoadData();
                return true;
            }
            return false;
        });
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * Callers must call setIsOpen first, because this pushes the stored flag to the selector.
     */
    public void openAll() {
        menuSelector.setIsOpen(isOpen);
    }

    /**
     * The new request drops the keyword and all selector filters. A reload happens only when
     * isOpen is false.
     */
    public void resetRequest() {
        request = new SearchRequest("ord");
        menuSelector.reinitViewPager();
        if (!isOpen) {
            myLoadData();
        }

    }

    private void initData() {
        // Wraps the presenter's list, so later notify calls reflect the presenter's additions.
        // Load-more is tied to recyclerView for its scroll detection.
        adapter = new GoodsAdapter(mPresenter.getGoodsList());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        RecyclerViewUtils.setRecyclerViewAdapterWith1DP(getActivity(), recyclerView, adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(ChangeLocationEvent event) {
        if (!TextUtils.isEmpty(event.location)) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_shoppingmall;
    }

    @Override
    public void updateList() {
        adapter.notifyDataSetChanged();
        // Marks the current page as finished, so scrolling to the bottom can trigger
        // onLoadMoreRequested again.
        adapter.loadMoreComplete();
    }

    @Override
    public void loadEnd() {
        // Passing true asks BaseQuickAdapter to hide the end-of-list footer instead of showing it.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void loadMoreRestart() {
        // Registering the listener again after loadEnd makes load-more fire again, for example
        // after a new search starts from page one.
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    private void myLoadData() {
        // The page number is reset first so the fetch replaces the list from the first page
        // instead of appending.
        mPresenter.resetPageNo();
        mPresenter.getData(request);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onLoadMoreRequested() {
        // The page is not reset here, so the presenter continues from its current page with the
        // same criteria.
        mPresenter.getMoreData(request);
    }

    @Override
    public void selected(SearchRequest request, int searchSource) {
        // Only searchSource 1 is acted on. It forces goodsSource to "ord", adopts the selector's
        // request as the current one and reloads from page one; other sources are ignored.
        if (searchSource == 1) {
            request.goodsSource = "ord";
            this.request = request;
            mPresenter.resetPageNo();
            mPresenter.getData(request);
        }
    }
}
