/*
 * Renders the goods of one order as layout_item_order_goods rows. OrderAdapter creates one of
 * these for each order's inner list, showing a rounded cover image, the name, the specification,
 * the quantity and the unit price.
 */
package com.calravo.shoppingcart.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.calravo.shoppingcart.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.bean.OrderGoodsBean;
import com.valdenex.core.imageload.DJImageView;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

    public OrderListAdapter(List<OrderGoodsBean> data) {
        super(R.layout.layout_item_order_goods, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderGoodsBean goods) {
        DJImageView image = helper.getView(R.id.image);
        image.asRoundRect(SizeUtils.dp2px(4)).load(goods.getCoverUrl());
        // The price shown is basicPrice per unit, not multiplied by goodsNum; OrderAdapter
        // computes the line totals separately.
        helper.setText(R.id.name, goods.getGoodsName())
                .setText(R.id.content, goods.getSpecification())
                .setText(R.id.number, " x" + goods.getGoodsNum())
                .setText(R.id.price, "¥ " + goods.getBasicPrice());
    }
}
