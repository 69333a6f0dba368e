/*
 * Binds each Goods to a row, filling the texts from its fields and getters and loading the cover
 * through DJImageView. The tap listener is set again on each bind and routes through ARouter.
 */
package com.valdenex.common.adapter;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.ActivityPath;
import com.valdenex.common.R;
import com.valdenex.common.bean.Goods;
import com.valdenex.core.imageload.DJImageView;

import java.util.List;

/**
 * Goods list rows: cover, name, spec, port, price and amount sold. A tap on a row opens the goods
 * detail with the Goods under "data".
 */
public class GoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GoodsAdapter(List<Goods> data) {
        super(R.layout.item_goods, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Goods item) {
        // The sold line joins amount and unit with no space: salesStock 30 and unit "t" give
        // "已售30t", and the price unit shows as "元/t".
        helper.setText(R.id.name, item.goodsName)
                .setText(R.id.content, item.getParams())
                .setText(R.id.location, item.getShipTo())
                .setText(R.id.number, "已售" + item.salesStock + item.basicPriceUnit)
                .setText(R.id.price, "¥" + item.basicPrice)
                .setText(R.id.unit, "元/" + item.basicPriceUnit);
        DJImageView image = helper.getView(R.id.image);
        // Sizes are given in dp and turned into pixels here: a 90 by 70 target with 4 dp corners.
        image.suggestResize(SizeUtils.dp2px(90), SizeUtils.dp2px(70))
                .asRoundRect(SizeUtils.dp2px(4))
                .load(item.getCoverUrl());
        // Set at every bind, so a reused row opens the goods it now shows.
        helper.itemView.setOnClickListener(v ->
                ARouter.getInstance().build(ActivityPath.GOODS_DETAIL).withSerializable("data", item).navigation());
    }
}
