/*
 * Binds each Merchant to a row of two texts, with no image and no tap handling of its own.
 */
package com.valdenex.common.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.R;
import com.valdenex.common.bean.Merchant;

import java.util.List;

/**
 * Short merchant rows: name and location only.
 */
public class MerchantListAdapter extends BaseQuickAdapter<Merchant, BaseViewHolder> {

    public MerchantListAdapter(List<Merchant> data) {
        super(R.layout.item_merchant_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Merchant item) {
        // The name comes from getName and the location straight from the public field.
        helper.setText(R.id.name, item.getName())
                .setText(R.id.location, item.location);
    }
}
