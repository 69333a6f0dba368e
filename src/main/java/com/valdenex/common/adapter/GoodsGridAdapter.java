/*
 * Binds each Goods to a grid cell with fewer fields than the list row. Taps route through ARouter
 * with the whole bean as a Serializable extra.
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
 * Goods grid cells: cover, name and price. A tap opens the goods detail with the Goods under
 * "data".
 */
public class GoodsGridAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GoodsGridAdapter(List<Goods> data) {
        super(R.layout.item_goods_grid, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Goods item) {
        helper.setText(R.id.name, item.goodsName)
                .setText(R.id.price, "¥" + item.basicPrice)
                .setText(R.id.unit, "元/" + item.basicPriceUnit);
        DJImageView image = helper.getView(R.id.image);
        // Unlike the list row, no resize target is given here, only the 4 dp rounded corners.
        image.asRoundRect(SizeUtils.dp2px(4)).load(item.getCoverUrl());
        // Replaced on every bind, so a reused cell opens the goods it now shows.
        helper.itemView.setOnClickListener(v ->
                ARouter.getInstance().build(ActivityPath.GOODS_DETAIL).withSerializable("data", item).navigation());
    }
}
