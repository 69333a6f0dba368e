/*
 * Binds purchase-side orders into list rows, each showing the project name, a label derived from
 * the purchase status code, a preview of at most maxNum goods and a detail link. convert runs per
 * row: it builds a fresh BuyGoodsItemAdapter over a possibly shortened goods list and resets the
 * action views through buttonStatus. It then wires the detail click to showPop, which opens
 * MyOrderDetailActivity with the "buy" flag.
 */
package com.calravo.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calravo.mine.R;
import com.calravo.mine.view.MyOrderDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.bean.NewOrder;
import com.valdenex.common.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyAdapter extends BaseQuickAdapter<NewOrder, BaseViewHolder> {
    /**
     * Preview limit per row; the shortening in getTwoItem and the visibility of the more view both
     * compare against it.
     */
    private int maxNum=2;
    private Context context;
    /**
     * Replaced on every convert call, so it refers only to the nested adapter of the row bound
     * most recently.
     */
    private BuyGoodsItemAdapter adapter;
    public BuyAdapter(int layoutResId, @Nullable List<NewOrder> data) {
        super(layoutResId, data);
    }

    /**
     * Only this constructor stores the context that convert hands to RecyclerViewUtils; the
     * layout-id constructor leaves it null.
     */
    public BuyAdapter(List<NewOrder> data, Context context) {
        super(R.layout.layout_buy_item, data);
        this.context=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewOrder item) {
        // TextUtils.isEmpty covers both null and empty names, which fall back to a placeholder
        // after the prefix.
        helper.setText(R.id.merchant_name,"项目名称：" + (TextUtils.isEmpty(item.getProjectName()) ? "无" :  item.getProjectName()));
        helper.setText(R.id.status,getStatus(item.getPurchaseStatus()));
        RecyclerView recyclerView=helper.getView(R.id.recycler_view);
        // Orders with at most maxNum goods pass their own list through; longer ones get a copy of
        // the first maxNum, e.g. five goods show only the first two.
        adapter = new BuyGoodsItemAdapter(item.getOrderGoodsList().size()<=maxNum?item.getOrderGoodsList(): getTwoItem(item.getOrderGoodsList()));
        RecyclerViewUtils.setRecyclerViewAdapter(context, recyclerView, adapter);
        // Visible exactly when goods were cut off: with three goods and maxNum 2 the row shows two
        // items plus the more view.
        helper.getView(R.id.more).setVisibility(item.getOrderGoodsList().size()<=maxNum? View.GONE:View.VISIBLE);
        buttonStatus(helper,item);
        helper.getView(R.id.checkDetail).setOnClickListener(v -> {
            showPop(item,"buy");
        });
    }

    /**
     * Uses the base adapter's mContext rather than the context field, passing the order and flag
     * to the detail screen's intent factory.
     */
    private void showPop(NewOrder info,String flag){
        mContext.startActivity(MyOrderDetailActivity.getIntent(mContext, info,flag));
    }

    /**
     * Returns the input itself when it has at most maxNum entries, otherwise a new list of indices
     * 0 to maxNum-1; the input is never modified.
     */
    private List<GoodsDetail> getTwoItem(List<GoodsDetail> list){
        if(list.size()<=maxNum) return list;
        List<GoodsDetail> tempList=new ArrayList<>();
        for (int i = 0; i < maxNum; i++) {
          tempList.add(list.get(i));
        }
        return tempList;
    }

    private void buttonStatus(BaseViewHolder helper,NewOrder item){
        TextView cancelOrder=helper.getView(R.id.cancelOrder);
        TextView sqtihuo=helper.getView(R.id.sqtihuo);
        TextView xgtihuo=helper.getView(R.id.xgtihuo);
        TextView downloadht1=helper.getView(R.id.downloadht1);
        TextView downloadht2=helper.getView(R.id.downloadht2);
        TextView downloadht3=helper.getView(R.id.downloadht3);
        TextView downloadht4=helper.getView(R.id.downloadht4);
        TextView downloadht5=helper.getView(R.id.downloadht5);
        TextView downloadht6=helper.getView(R.id.downloadht6);
        TextView qsht=helper.getView(R.id.qsht);
        TextView checkrejectreason=helper.getView(R.id.checkrejectreason);
        TextView gotopay=helper.getView(R.id.gotopay);

        // Every action view is hidden on each bind, so a recycled row cannot keep visibility set
        // for a previously bound order.
        cancelOrder.setVisibility(View.GONE);
        sqtihuo.setVisibility(View.GONE);
        xgtihuo.setVisibility(View.GONE);
        downloadht1.setVisibility(View.GONE);
        downloadht2.setVisibility(View.GONE);
        downloadht3.setVisibility(View.GONE);
        downloadht4.setVisibility(View.GONE);
        downloadht5.setVisibility(View.GONE);
        downloadht6.setVisibility(View.GONE);
        qsht.setVisibility(View.GONE);
        checkrejectreason.setVisibility(View.GONE);
        gotopay.setVisibility(View.GONE);
    }

    private boolean isExistInArray(String status,List<String> array){
        for (String tempStatus : array){
            if(status.equals(tempStatus)){
                return true;
            }
        }
        return false;
    }

    /**
     * Several purchase codes share one label, and any code not listed, such as "1", falls through
     * to the default after the switch. A null code throws NullPointerException, because switching
     * on a String calls its hashCode.
     */
    private String getStatus(String statusStr){
        switch (statusStr){
            case "8-0":
                return "待确认";
            case "0":
                return "待确认";
            case "2":
                return "待确认";
            case "6":
                return "待确认";
            case "3":
                return "待确认";
            case "7":
                return "待合同签署";
            case "9":
                return "待合同签署";
            case "11":
                return "待付款";
            case "13":
                return "待付款";
            case "15":
                return "待配送";
            case "17":
                return "待配送";
            case "17-1":
                return "待配送";
            case "19":
                return "待收货付款";
            case "21":
                return "交易成功";
            case "28":
                return "待收货付款";
            case "28-1":
                return "待收货付款";
            case "23":
                return "交易成功";
            case "25":
                return "交易成功";
            case "C":
                return "交易成功";
            case "A":
                return "交易关闭";
        }
        return "暂无";
    }
}
