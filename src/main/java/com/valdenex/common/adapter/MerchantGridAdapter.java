/*
 * Binds each Merchant to a grid cell and routes taps through ARouter to
 * ActivityPath.MERCHANT_DETAIL.
 */
package com.valdenex.common.adapter;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.ActivityPath;
import com.valdenex.common.R;
import com.valdenex.common.bean.Merchant;
import com.valdenex.core.imageload.DJImageView;

import java.util.List;

/**
 * Merchant grid cells: logo and name. A tap opens the merchant's page with its credit code under
 * "data".
 */
public class MerchantGridAdapter extends BaseQuickAdapter<Merchant, BaseViewHolder> {

    public MerchantGridAdapter(List<Merchant> data) {
        super(R.layout.item_merchant_grid, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Merchant item) {
        helper.setText(R.id.name, item.getName());
        DJImageView image = helper.getView(R.id.image);
        image.asRoundRect(SizeUtils.dp2px(4)).load(item.getUrl());
        // Only the credit code string goes under "data", not the Merchant bean as in the goods
        // adapters. The listener is replaced on each bind, so a reused cell opens its current
        // merchant.
        helper.itemView.setOnClickListener(v ->
                ARouter.getInstance().build(ActivityPath.MERCHANT_DETAIL).withString("data", item.getCreditCode()).navigation());
    }
}
