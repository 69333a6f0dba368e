/*
 * Loads and lists one tab's purchase orders. The tab index from the "data" argument picks a
 * purchaseStatus filter, and loadData sends one request with that filter and the current goods
 * name. A successful reply replaces the rows in the list the adapter shows. init finds the list
 * and calls update, which builds the adapter and empty view before the first load; searchData
 * changes the name and reloads.
 */
package com.calravo.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calravo.mine.R;
import com.calravo.mine.adapter.BuyAdapter;
import com.calravo.mine.requestbean.MyBuyRequest;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.NewOrder;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BaseFragment;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MyBuyItemListFragment extends BaseFragment {
    RecyclerView recyclerView;
    private int tabIndex;
    /**
     * Shared with the adapter and changed in place, so notifyDataSetChanged shows the new rows.
     */
    List<NewOrder> data = new ArrayList<>();
    private BuyAdapter adapter;
    /**
     * Sent as goodsName on every request; it stays empty until searchData sets it.
     */
    private String searchGoodsName = "";

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        // recyclerView must be found before update, which attaches the adapter to it.
        update();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_apply_recycler_view;
    }

    public void update() {
        // Needs arguments to be set; a missing "data" key reads as 0, which maps to "ALL".
        tabIndex = getArguments().getInt("data");
        adapter = new BuyAdapter(data, getActivity());
        RecyclerViewUtils.setRecyclerViewAdapter(getActivity(), recyclerView, adapter);
        // Inflated without a parent and handed to the adapter as its empty view.
        View empty = View.inflate(getActivity(), R.layout.layout_empty, null);
        ((ImageView) empty.findViewById(R.id.image_view)).setImageResource(R.drawable.bg_empty_order);
        ((TextView) empty.findViewById(R.id.text)).setText("无对应订单");
        adapter.setEmptyView(empty);
        loadData();
    }

    public void searchData(String key) {
        // The new text replaces any earlier one, and the list reloads at once.
        searchGoodsName = key;
        loadData();
    }

    private void loadData() {
        MyBuyRequest myBuyRequest = new MyBuyRequest();
        // Requests a single page of up to 999 rows, so no further pages are fetched.
        myBuyRequest.pageNum = 1;
        myBuyRequest.pageSize = 999;
        myBuyRequest.goodsName = searchGoodsName;
        myBuyRequest.maxCreatedTime = "";
        myBuyRequest.minCreatedTime = "";
        myBuyRequest.only = false;
        myBuyRequest.orderNo = "";
        myBuyRequest.orderSource = "";
        myBuyRequest.paymentType = "";
        myBuyRequest.projectName = "";
        // purchase status filter for the selected tab
        switch (tabIndex) {
            // Any index outside 0 to 7 falls to the default and requests "ALL", the same as tab 0.
            case 0:
                myBuyRequest.purchaseStatus = "ALL";
                break;
            case 1:
                myBuyRequest.purchaseStatus = "0,2,3,6";
                break;
            case 2:
                myBuyRequest.purchaseStatus = "7,9";
                break;
            case 3:
                myBuyRequest.purchaseStatus = "11,13";
                break;
            case 4:
                myBuyRequest.purchaseStatus = "15,17,17-1";
                break;
            case 5:
                myBuyRequest.purchaseStatus = "19,28,28-1";
                break;
            case 6:
                myBuyRequest.purchaseStatus = "C,23,25,21";
                break;
            case 7:
                myBuyRequest.purchaseStatus = "A";
                break;
            default:
                myBuyRequest.purchaseStatus = "ALL";
        }
        BaseRequest<MyBuyRequest> baseRequest = new BaseRequest<>(myBuyRequest);
        addDisposable(Api.get().getPurchaseListNew(baseRequest)
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    // Other codes or a null payload leave the current rows as they are.
                    if (data.code == 200 && data.data != null) {
                        // Clearing first makes each reply replace the rows: ten rows on screen
                        // followed by a reply of three leaves three.
                        this.data.clear();
                        this.data.addAll(data.data.list);
                        adapter.notifyDataSetChanged();
                    }
                }));
    }
}
