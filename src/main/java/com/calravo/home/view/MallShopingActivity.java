package com.calravo.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdenex.common.Constants;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.adapter.GoodsAdapter;
import com.valdenex.common.basebean.BaseContentData;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.SearchRequest;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.common.widgets.ItemMenuSelector;
import com.valdenex.core.basemvp.BasePresenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a paged goods list from getGoodsList, and requests are driven by a shared SearchRequest.
 * The request starts from the intent extras type, kind and treeType, or from a default "ord"
 * source. Keyboard search, a type-1 selection from the menu selector, and load-more all end in
 * getData, which stamps the page number and appends or replaces goodsList. requestSeq is bumped on
 * every reset, so responses from superseded searches are dropped. initData must create the adapter
 * before resetRequest can trigger the first load.
 */
public class MallShopingActivity extends BaseTitleActivity implements BaseQuickAdapter.RequestLoadMoreListener, ItemMenuSelector.SearchListener {

    @BindView(R2.id.recycler_view_shoppingmall)
    RecyclerView recyclerView;
    @BindView(R2.id.ll_shoppingmall_search_bar)
    View llSearchBar;
    //筛选
    @BindView(R2.id.shoppingmall_menu_selector)
    ItemMenuSelector menuSelector;
    @BindView(R2.id.hint)
    EditText editText;

    private String type;
    private String kind;
    private String treeType;

    private GoodsAdapter adapter;
    private SearchRequest request = new SearchRequest("ord");

    /**
     * Zero-based page index sent as pageNum; 0 means the response replaces the list instead of
     * extending it.
     */
    private int pageNo = 0;
    private List<Goods> goodsList = new ArrayList<>();
    private boolean isOpen = false;
    /**
     * Generation counter compared in each response callback to discard answers that belong to an
     * older search.
     */
    private int requestSeq = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_shoping_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("采木商城");
        initUI();
    }

    public void initUI() {

        menuSelector.setSearchListener(this);

        // The flag is read here but passed to the menu selector only after resetRequest has
        // rebuilt its pager.
        isOpen = getIntent().getBooleanExtra("isOpen", false);
        initData();

        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(MallShopingActivity.this);
                // The typed keyword is written into the current request, so active filters are
                // kept and only the keyword changes before reloading from page 0.
                request.keyword = editText.getText().toString();
                loadData();
                return true;
            }
            return false;
        });


        resetRequest();

        menuSelector.setIsOpen(isOpen);

    }

    private void initData() {
        adapter = new GoodsAdapter(goodsList);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        RecyclerViewUtils.setRecyclerViewAdapterWith1DP(this, recyclerView, adapter);
    }

    /**
     * Resets to page 0 and a new generation, then fetches, so this load replaces the list.
     */
    protected void loadData() {
        resetPageNo();
        getData(request);
    }

    /**
     * The generation is not bumped here, so a load-more response is accepted unless a new search
     * starts while it is in flight.
     */
    public void getMoreData(SearchRequest request) {
        pageNo++;
        getData(request);
    }

    /**
     * Example: search A runs with requestSeq 1, then search B sets it to 2; A's callback sees seq
     * 1 != 2 and returns without touching the list.
     */
    public void resetPageNo() {
        pageNo = 0;
        requestSeq++;
    }

    private void resetRequest() {
        type = getIntent().getStringExtra("type");
        kind = getIntent().getStringExtra("kind");
        treeType = getIntent().getStringExtra("treeType");

        // A filtered request needs both type and kind; treeType is optional and may be null.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(kind)) {


            request = new SearchRequest(type, kind, treeType);
        } else {
            request = new SearchRequest("ord");
        }
        menuSelector.reinitViewPager();


        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(kind)) {
            // The category label shows treeType when present, else kind, and only this branch
            // loads automatically; otherwise the list stays empty until a search or a selection.
            menuSelector.getCategory().setText(TextUtils.isEmpty(treeType) ? kind : treeType);
            loadData();
        }
    }

    public void getData(SearchRequest request) {
        // The page and generation are captured per call so the callback checks the values of this
        // request, not later changes to the fields.
        request.pageNum = pageNo;
        final int page = pageNo;
        final int seq = requestSeq;
        Observable<BaseResult<BaseContentData<Goods>>> list = Api.get().getGoodsList(new BaseRequest<>(request));
        addDisposable(list
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (seq != requestSeq) {
                        return;
                    }

                    if (data.code == 200) {
                        if (data.data != null && data.data.content != null) {
                            // A first page replaces the list and registers the load-more listener
                            // again, so paging starts afresh for the new query.
                            if (page == 0) {
                                goodsList.clear();
                                adapter.setOnLoadMoreListener(this, recyclerView);
                            }
                            goodsList.addAll(data.data.content);
                            updateList();

                            // A page shorter than Constants.PAGE_SIZE is taken as the last one,
                            // which stops further load-more requests.
                            if (data.data.content.size() < Constants.PAGE_SIZE) {
                                loadEnd();
                            }
                        }
                    }
                }));
    }

    /**
     * Refreshes the rows and then ends the adapter's current load-more state.
     */
    public void updateList() {
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
    }

    public void loadEnd() {
        adapter.loadMoreEnd(true);
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onLoadMoreRequested() {
        getMoreData(request);
    }

    /**
     * Key "isOpen" matches the extra read in initUI.
     */
    public static Intent getIntent(Context context, boolean open) {
        return new Intent(context, MallShopingActivity.class).putExtra("isOpen", open);
    }

    /**
     * Keys match the extras read in resetRequest; both type and kind must be non-empty for a
     * filtered first load.
     */
    public static Intent getIntent(Context context, String type, String kind, String treeType) {
        return new Intent(context, MallShopingActivity.class)
                .putExtra("type", type)
                .putExtra("kind", kind)
                .putExtra("treeType", treeType);
    }

    /**
     * Only type 1 acts: the selector's request, forced to the "ord" source, replaces the current
     * one and loads from page 0 under a new generation.
     */
    @Override
    public void selected(SearchRequest request, int type) {
        if (type == 1) {
            request.goodsSource = "ord";
            this.request = request;
            resetPageNo();
            getData(request);
        }
    }
}
