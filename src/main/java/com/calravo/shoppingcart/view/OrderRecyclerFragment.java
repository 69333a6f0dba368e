/*
 * Shows one page of orders, chosen by the tab index and sale flag in its arguments, and loads it
 * one page at a time through OrderPresenter. update builds the adapter over the data list, sets an
 * empty-state view, requests the first page, and sends button taps on each row to handleBtnClick.
 * Each action is chosen by the tapped button's label text and leads either to a presenter call or
 * to another screen. The presenter answers through the OrderContract.View callbacks below:
 * updateList appends a page and advances pageNo, and the others remove a row, open a viewer or
 * show a toast.
 */
package com.calravo.shoppingcart.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calravo.shoppingcart.R;
import com.calravo.shoppingcart.adapter.OrderAdapter;
import com.calravo.shoppingcart.contract.OrderContract;
import com.calravo.shoppingcart.presenter.OrderPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdenex.common.Constants;
import com.valdenex.common.activity.ImageViewActivity;
import com.valdenex.common.activity.WebViewWithTitleActivity;
import com.valdenex.common.bean.Order;
import com.valdenex.common.bean.OrderDetail;
import com.valdenex.common.bean.ScanBean;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.CommonDialog;
import com.valdenex.core.basemvp.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderRecyclerFragment extends BaseFragment<OrderPresenter> implements OrderContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView recyclerView;
    private OrderAdapter adapter;
    /**
     * Passed to the adapter; every change is made on this list and followed by
     * notifyDataSetChanged.
     */
    List<Order> data = new ArrayList<>();
    private boolean isSale = false;
    /**
     * Next page to request; it starts at 1 and goes up by one for each page received.
     */
    private int pageNo = 1;
    /**
     * Page index set by the parent under the "data" key; it selects which order list the presenter
     * loads.
     */
    private int tabIndex;

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void init(View view) {
        // Must be found before update, which attaches the adapter to it.
        recyclerView = view.findViewById(R.id.recycler_view);
        update();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_order_recycler_view;
    }

    public void update(){
        isSale = getArguments().getBoolean("isSale",false);
        tabIndex = getArguments().getInt("data");
        // Each call makes a new adapter over the same data list, with the sale flag passed in.
        adapter = new OrderAdapter(data,isSale);
        RecyclerViewUtils.setRecyclerViewAdapter(getActivity(),recyclerView,adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this,recyclerView);
        View emptyView = View.inflate(getActivity(), R.layout.layout_empty,null);
        ((ImageView)emptyView.findViewById(R.id.image_view)).setImageResource(R.drawable.bg_empty_order);
        ((TextView)emptyView.findViewById(R.id.text)).setText("暂无订单");
        adapter.setEmptyView(emptyView);
        loadData();
        // The guard skips clicks when the list is empty or the row's order is null.
        adapter.setOnItemChildClickListener((adapter, view, position) ->{
            if (data != null && !data.isEmpty()){
                if (data.get(position) != null){
                    handleBtnClick(view,position);
                }

            }

        });
    }

    private void handleBtnClick(View view,int position){
        // btn1 to btn3 share one branch, so a button slot's action depends on its current label,
        // not its id; root_view opens the order's details.
        switch (view.getId()){
            case R.id.btn1:
            case R.id.btn2:
            case R.id.btn3:
                if ("取消订单".equals(((TextView)view).getText().toString())){
                    // the dialog's cancel button is the one that confirms the cancellation
                    CommonDialog.BUILDER().setTitle("确认取消订单？")
                            .buttonCancelMessage("确定")
                            .buttonOkMessage("取消")
                            .onCancelListener((dialog, v) -> mPresenter.cancelOrder(data.get(position).getOrderNo()))
                            .build(getActivity()).show();
                }else if ("下载合同".equals(((TextView)view).getText().toString())){
                    // The download address takes a path that depends on isSale, with the order
                    // number appended.
                    String url = "https://www.shop.example/api/order/" + (isSale ? "downLoadPurchaseContract?orderNo=" : "downLoadSellContract?orderNo=") + data.get(position).getOrderNo();
                    startActivity(PdfReaderActivity.getIntent(getActivity(),url));
                }else if ("上传凭证".equals(((TextView)view).getText().toString())){
                    startActivity(UploadCertificateActivity.getIntent(getActivity(),data.get(position),isSale));
                }else if ("查看合同".equals(((TextView)view).getText().toString())){
                    mPresenter.lookContract(isSale,data.get(position).getOrderNo());
                }else if ("查看凭证".equals(((TextView)view).getText().toString())){
                    // The presenter's answer comes back through scan.
                    mPresenter.selectOneByOrderNoAndPayStatus(data.get(position));
                }else if ("查看物流".equals(((TextView)view).getText().toString())){
                    startActivity(WebViewWithTitleActivity.getIntent(getActivity(),"https://www.shop.example/h5/pages/wuliu/index?from=app&id=" + data.get(position).getOrderNo()));
                }else if ("确认收货".equals(((TextView)view).getText().toString())){
                    mPresenter.completeOrder(data.get(position).getOrderNo());
                }else if ("申请开票".equals(((TextView)view).getText().toString())){
                    mPresenter.applyInvoice(data.get(position).getOrderNo());
                }else if ("申请售后".equals(((TextView)view).getText().toString())){
                    startActivity(AskForAfterSaleActivity.getIntent(getActivity(),data.get(position)));
                }else if ("售后详情".equals(((TextView)view).getText().toString())){
                    startActivity(AfterSaleActivity.getIntent(getActivity(),data.get(position)));
                }else if ("删除订单".equals(((TextView)view).getText().toString())){

                }else if ("发货".equals(((TextView)view).getText().toString())){
                    mPresenter.deliverGoods(data.get(position).getOrderNo());
                }else if ("上传发票".equals(((TextView)view).getText().toString())){
                    startActivity(UploadCertificateActivity.getIntent(getActivity(),data.get(position),isSale));
                }else if ("处理售后".equals(((TextView)view).getText().toString())){
                    startActivity(AnswerAfterSaleActivity.getIntent(getActivity(),data.get(position)));
                }else if ("查看发票".equals(((TextView)view).getText().toString())){
                    // The sale flag picks which invoice lookup to call; the result arrives in
                    // getInvoiceSuccess.
                    if (isSale){
                        mPresenter.sellInvoiceInfo(data.get(position).getOrderNo());
                    }else {
                        mPresenter.purchaseInvoiceInfo(data.get(position).getOrderNo());
                    }
                }
                break;
            case R.id.more:

                break;
            case R.id.root_view:
                startActivity(OrderDetailActivity.getIntent(getActivity(),data.get(position),isSale));
                break;
        }
    }

    /**
     * Requests page pageNo of tab tabIndex from the sale or the purchase list, depending on
     * isSale.
     */
    private void loadData() {
        if (isSale){
            mPresenter.loadSaleData(tabIndex,pageNo);
        }else {
            mPresenter.loadData(tabIndex,pageNo);
        }
    }

    @Override
    public void getOrderDetailSuccess(OrderDetail data) {

    }

    @Override
    public void updateList(List<Order> data) {
        // pageNo is advanced before the new rows are appended.
        pageNo++;
        this.data.addAll(data);
        adapter.notifyDataSetChanged();
        // A page shorter than Constants.PAGE_SIZE, including an empty one, is taken as the last
        // page, so loadMoreEnd stops further load-more requests.
        if (data.size() < Constants.PAGE_SIZE){
            adapter.loadMoreEnd(true);
        }else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void cancelOrderSuccess(String orderNo) {
        for (int i = 0; i < data.size(); i++) {
            if (orderNo.equals(data.get(i).getOrderNo())){
                data.remove(i);
                int s = i - 1;
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * For a sale order, the first image is the first entry's path and the rest come from the last
     * entry's comma list, each with the storage prefix; ["p.jpg", "x.jpg,y.jpg"] gives three
     * images: p, x and y. Otherwise only the first entry's url is opened.
     */
    @Override
    public void scan(List<ScanBean> result) {
        try {
            if (isSale){
                // the last entry holds a comma separated list of further image paths
                String[] imgs = result.get(result.size()-1).getUrl().split(",");
                List<String> strs = Arrays.asList(imgs);
                ArrayList<String> images = new ArrayList<>();
                images.add("https://files.storage.example/" + result.get(0).getUrl());
                if (strs != null){
                    for (int i = 0; i < strs.size(); i++) {
                        images.add("https://files.storage.example/" + strs.get(i));
                    }
                }
                startActivity(ImageViewActivity.getIntent(getActivity(),"查看凭证",images));
            }else {
                startActivity(ImageViewActivity.getIntent(getActivity(),"查看凭证",result.get(0).getUrl()));
            }
        }catch (Exception e){

        }

    }

    /**
     * Only a toast is shown; the row stays in the list unchanged.
     */
    @Override
    public void completeSuccess(String orderNo) {
        CommonToast.showShort("确认收货成功");
    }

    @Override
    public void applyInvoiceSuccess(String orderNo) {
        CommonToast.showShort("申请开票成功");
    }

    @Override
    public void deliverGoodsSuccess(String orderNo) {
        CommonToast.showShort("发货成功");
    }

    /**
     * Opens the invoice in the image viewer.
     */
    @Override
    public void getInvoiceSuccess(String url) {
        startActivity(ImageViewActivity.getIntent(getActivity(),"查看发票",url));
    }

    @Override
    public void lookContract(String url) {
        startActivity(PdfReaderActivity.getIntent(getActivity(),url));
    }

    /**
     * The adapter calls this when the list is scrolled to its end; it requests page pageNo.
     */
    @Override
    public void onLoadMoreRequested() {
        loadData();
    }
}
