/*
 * Binds each Merchant to a row. Name and content come through getters and location from its public
 * field, and the logo loads with 4 dp rounded corners.
 */
package com.valdenex.common.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.R;
import com.valdenex.common.bean.Merchant;
import com.valdenex.core.imageload.DJImageView;

import java.util.List;

/**
 * Merchant list rows: logo, name, business scope and location. Callers handle the taps.
 */
public class MerchantAdapter extends BaseQuickAdapter<Merchant, BaseViewHolder> {

    public MerchantAdapter(List<Merchant> data) {
        super(R.layout.item_merchant, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Merchant item) {
        // No listener is set here, so taps reach only what the caller registers on the adapter.
        helper.setText(R.id.name, item.getName())
                .setText(R.id.content, item.getContent())
                .setText(R.id.location, item.location);
        DJImageView image = helper.getView(R.id.image);
        image.asRoundRect(SizeUtils.dp2px(4)).load(item.getUrl());
    }
}
