/*
 * Shows one tab's sale orders in a RecyclerView, fetched in a single request from getSaleListNew.
 * The tab index from the arguments picks the sellStatus codes sent, and searchData sets the goods
 * name filter. A response with code 200 and non-null data replaces the list contents and refreshes
 * the adapter; any other response leaves the current rows. Each request's subscription is passed
 * to addDisposable.
 */
package com.calravo.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calravo.mine.R;
import com.calravo.mine.adapter.SellAdapter;
import com.calravo.mine.requestbean.MySellRequest;
import com.valdenex.common.basebean.BaseListData;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.NewOrder;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BaseFragment;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MySellItemListFragment extends BaseFragment {
    /**
     * List shared with SellAdapter; loadData replaces its contents in place so the adapter keeps
     * showing this same list.
     */
    List<NewOrder> data = new ArrayList<>();
    RecyclerView recyclerView;
    private int tabIndex;
    private SellAdapter adapter;
    /**
     * Empty until searchData is called, so the first load sends an empty goods name.
     */
    private String searchGoodsName = "";

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        update();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_apply_recycler_view;
    }

    public void update() {
        // Tab index from the pager arguments, 0 for the first tab; it selects the status codes in
        // loadData.
        tabIndex = getArguments().getInt("data");
        adapter = new SellAdapter(data, getActivity());
        RecyclerViewUtils.setRecyclerViewAdapter(getActivity(), recyclerView, adapter);
        // The adapter shows this view while the list is empty, including before the first response
        // arrives.
        View emptyView=View.inflate(getActivity(),R.layout.layout_empty,null);
        ((ImageView)(emptyView.findViewById(R.id.image_view))).setImageResource(R.drawable.bg_empty_order);
        ((TextView)emptyView.findViewById(R.id.text)).setText("无对应订单");
        adapter.setEmptyView(emptyView);
        // Each call builds a new adapter over the same list and starts a new load.
        loadData();
    }

    /**
     * Stores the text so later loads of this page keep the same filter.
     */
    public void searchData(String goodsName) {
        this.searchGoodsName = goodsName;
        loadData();
    }

    private void loadData() {
        MySellRequest request = new MySellRequest();
        // One page of up to 999 rows is requested; this screen has no load-more.
        request.pageNum = 1;
        request.pageSize = 999;
        request.goodsName = searchGoodsName;
        // Filters not used by this screen are sent as empty strings or false.
        request.maxCreatedTime = "";
        request.minCreatedTime = "";
        request.only = false;
        request.orderNo = "";
        request.orderSource = "";
        request.paymentType = "";
        request.projectName = "";
        //每个标签对应一组订单状态
        switch (tabIndex) {
            case 0:
                request.sellStatus = "ALL";
                break;
            case 1:
                request.sellStatus = "1,3,4,5,6";
                break;
            case 2:
                request.sellStatus = "8,10";
                break;
            case 3:
                request.sellStatus = "12,14";
                break;
            case 4:
                request.sellStatus = "16,18,20";
                break;
            case 5:
                request.sellStatus = "27";
                break;
            case 6:
                request.sellStatus = "C,24,26,22";
                break;
            case 7:
                request.sellStatus = "A";
                break;
            default:
                request.sellStatus = "ALL";
                break;
        }
        addDisposable(Api.get().getSaleListNew(
                new BaseRequest<>(request)
        ).compose(new CustomTransformer<>())
                .subscribe(data -> {
                    // A non-200 code or null data keeps the rows from the previous load.
                    if (data.code == 200) {
                        if (data.data != null) {
                            // Rows are cleared before adding so a new search replaces the list
                            // rather than appending to it.
                            this.data.clear();
                            this.data.addAll(((BaseListData) data.data).list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                })
        );
    }
}
