/*
 * Binds goods offers for a purchase detail to rows with name, merchant, location, specification,
 * price and stock.
 */
package com.calravo.home.adapter;

import androidx.annotation.NonNull;

import com.calravo.home.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.bean.ToBuyDetailBean;

import java.util.List;

/**
 * 来自采购详情
 */
public class ToBuyDetailAdapter extends BaseQuickAdapter<ToBuyDetailBean, BaseViewHolder> {

    public ToBuyDetailAdapter(List<ToBuyDetailBean> data) {
        super(R.layout.item_to_buy_detail, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ToBuyDetailBean item) {
        // Stock is always suffixed with m³ whatever the goods unit; the order button reports
        // through the adapter's child-click listener for the host to handle.
        helper.setText(R.id.name, item.getGoodsName())
                .setText(R.id.merchant_name, item.getCompanyName())
                .setText(R.id.location, item.getShipTo())
                .setText(R.id.specification, item.getSpecification())
                .setText(R.id.price, "¥" + item.getBuyPrice())
                .setText(R.id.number, "库存" + item.getGoodsStock()+"m³")
                .addOnClickListener(R.id.order);
    }

}
