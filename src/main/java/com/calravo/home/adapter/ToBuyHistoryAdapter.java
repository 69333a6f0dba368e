/*
 * Binds each purchase-request history record to a list row. It fills the text fields from the
 * record and swaps the price range for a "negotiable" label when either bound is missing. It then
 * sets the status label from the status field or, failing that, from the type field. The row
 * button, and the status label for type 4, report clicks through the base adapter's child-click
 * mechanism, so the hosting screen handles those actions.
 */
package com.calravo.home.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.calravo.home.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.bean.ToBuyHistory;

import java.util.List;

/**
 * 求购历史
 *
 */
public class ToBuyHistoryAdapter extends BaseQuickAdapter<ToBuyHistory, BaseViewHolder> {

    public ToBuyHistoryAdapter(List<ToBuyHistory> data) {
        super(R.layout.item_to_buy_history, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ToBuyHistory item) {
        // The price is first written as a range such as "100 - 200元/unit", and the check below may
        // overwrite it. String concatenation turns a null bound into the text "null", which is why
        // that check also tests for this literal.
        helper.setText(R.id.wood_name, item.getGoodsName())
                .setText(R.id.merchant_name, item.getCompanyName())
                .setText(R.id.time, item.getCreatedTime())
                .setText(R.id.amount, item.getGoodsNum() + item.getUnit())
                .setText(R.id.location, item.getShipTo())
                .setText(R.id.params, item.getSpecification())
                .setText(R.id.price, item.getStartPrice() + " - " + item.getEndPrice() + "元/" + item.getUnit())
                .setText(R.id.note, item.getNote())
                .addOnClickListener(R.id.btn);
        // If either bound is empty or the literal "null", the row shows the negotiable label
        // instead of a half-filled range.
        if (TextUtils.isEmpty(item.getStartPrice())
                || TextUtils.isEmpty(item.getEndPrice())
                || TextUtils.equals("null", item.getStartPrice())
                || TextUtils.equals("null", item.getEndPrice())) {
            helper.setText(R.id.price, "面议");
        }

        TextView status = helper.getView(R.id.status);
        // Status "2" (pending review) and "3" (review failed) take priority and return early, so
        // the type-based label below is never applied to them.
        if ("2".equals(item.getStatus())) {
            status.setText("待审核");
            status.setBackground(null);
            status.setTextColor(ContextCompat.getColor(mContext, R.color.colorDark));
            return;
        } else if ("3".equals(item.getStatus())) {
            status.setText("审核失败");
            status.setBackground(null);
            status.setTextColor(ContextCompat.getColor(mContext, R.color.colorDark));
            return;
        }

        // With no type, the method leaves the status view's text and style as they were before
        // this bind.
        if (TextUtils.isEmpty(item.getType())) {
            return;
        }
        // Integer.valueOf throws NumberFormatException for non-numeric text. Types other than 4, 5
        // and 6 leave the label untouched.
        int type = Integer.valueOf(item.getType());
        switch (type) {
            case 4:
                status.setText("取消求购");
                status.setBackgroundResource(R.drawable.shape_bg_to_buy_history_status);
                status.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                // Only type 4 makes the label clickable, through the adapter's child-click
                // listener. Types 5 and 6 clear any listener that a reused view still carried.
                helper.addOnClickListener(R.id.status);
                break;
            case 5:
                status.setText("已完成");
                status.setOnClickListener(null);
                status.setBackground(null);
                status.setTextColor(ContextCompat.getColor(mContext, R.color.colorDark));
                break;
            case 6:
                status.setText("已取消");
                status.setOnClickListener(null);
                status.setBackground(null);
                status.setTextColor(ContextCompat.getColor(mContext, R.color.colorOrange));
                break;
        }
    }

}
