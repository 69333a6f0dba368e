/*
 * Binds sale-side orders into list rows in the same way as BuyAdapter: project name, a label
 * derived from the sell status code, a preview of at most maxNum goods through BuyGoodsItemAdapter
 * and a detail link. The link opens MyOrderDetailActivity with the "sell" flag. buttonStatus here
 * hides eight views, fewer than the purchase side resets.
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

public class SellAdapter extends BaseQuickAdapter<NewOrder, BaseViewHolder> {
    /**
     * Preview limit per row, shared by getTwoItem and the more view's visibility check.
     */
    private int maxNum=2;
    private Context context;
    /**
     * Overwritten on every bind, so it holds only the nested adapter of the latest bound row.
     */
    private BuyGoodsItemAdapter adapter;

    public SellAdapter(int layoutResId, @Nullable List<NewOrder> data) {
        super(layoutResId, data);
    }

    /**
     * The stored context is what convert passes to RecyclerViewUtils; the layout-id constructor
     * does not set it.
     */
    public SellAdapter(List<NewOrder> data, Context context) {
        super(R.layout.layout_sell_item, data);
        this.context=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewOrder item) {
        helper.setText(R.id.merchant_name,"项目名称：" + (TextUtils.isEmpty(item.getProjectName()) ? "无" : item.getProjectName()));
        // Reads the sell status rather than the purchase status, so one order can carry different
        // labels on each side.
        helper.setText(R.id.status,getStatus(item.getSellStatus()));
        RecyclerView recyclerView=helper.getView(R.id.recycler_view);
        // With four goods, getTwoItem copies the first two; with two or fewer the original list is
        // used as is.
        adapter = new BuyGoodsItemAdapter(item.getOrderGoodsList().size()<=maxNum?item.getOrderGoodsList(): getTwoItem(item.getOrderGoodsList()));
        RecyclerViewUtils.setRecyclerViewAdapter(context, recyclerView, adapter);
        // Visible only when goods were cut off, i.e. more than maxNum entries.
        helper.getView(R.id.more).setVisibility(item.getOrderGoodsList().size()<=maxNum? View.GONE:View.VISIBLE);
        buttonStatus(helper,item);

        // Set on every bind so a recycled row always opens the order it currently shows.
        helper.getView(R.id.checkDetail).setOnClickListener(v -> {
            showPop(item,"sell");
        });
    }

    private void showPop(NewOrder info,String flag){
        mContext.startActivity(MyOrderDetailActivity.getIntent(mContext,info,flag));
    }

    /**
     * Copies indices 0 to maxNum-1 into a new list and leaves the input untouched.
     */
    private List<GoodsDetail> getTwoItem(List<GoodsDetail> list){
        if(list.size()<=maxNum) return list;
        List<GoodsDetail> tempList=new ArrayList<>();
        for (int i = 0; i < maxNum; i++) {
            tempList.add(list.get(i));
        }
        return tempList;
    }

    private void buttonStatus(BaseViewHolder helper, NewOrder item){
        TextView downloadht1=helper.getView(R.id.downloadht1);
        TextView downloadht2=helper.getView(R.id.downloadht2);
        TextView downloadht3=helper.getView(R.id.downloadht3);
        TextView downloadht4=helper.getView(R.id.downloadht4);
        TextView downloadht5=helper.getView(R.id.downloadht5);
        TextView downloadht6=helper.getView(R.id.downloadht6);
        TextView qsht=helper.getView(R.id.qsht);
        TextView checkrejectreason=helper.getView(R.id.checkrejectreason);


        // All listed views start hidden on each bind, so state from a previously bound order
        // cannot carry over.
        downloadht1.setVisibility(View.GONE);
        downloadht2.setVisibility(View.GONE);
        downloadht3.setVisibility(View.GONE);
        downloadht4.setVisibility(View.GONE);
        downloadht5.setVisibility(View.GONE);
        downloadht6.setVisibility(View.GONE);
        qsht.setVisibility(View.GONE);
        checkrejectreason.setVisibility(View.GONE);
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
     * Sell-side codes differ from the purchase side, e.g. "12" and "14" share one label and "27"
     * has its own. Codes not listed fall to the default after the switch, and a null code throws
     * NullPointerException.
     */
    private String getStatus(String statusStr){
        switch (statusStr){
            case "8-0":
                return "待确认";
            case "1":
                return "待确认";
            case "3":
                return "待确认";
            case "4":
                return "待确认";
            case "5":
                return "待确认";
            case "6":
                return "待确认";
            case "8":
                return "待合同签署";
            case "10":
                return "待合同签署";
            case "12":
                return "待收款";
            case "14":
                return "待收款";
            case "16":
                return "待配送";
            case "18":
                return "待配送";
            case "20":
                return "待配送";
            case "22":
                return "交易成功";
            case "27":
                return "待收款卸货";
            case "24":
                return "交易成功";
            case "26":
                return "交易成功";
            case "C":
                return "交易成功";
            case "A":
                return "交易关闭";
        }
        return "暂无";
    }
}
