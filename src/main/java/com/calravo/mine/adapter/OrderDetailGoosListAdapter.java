/*
 * Renders the goods lines of an order detail: a rounded cover image, name, specification, unit, a
 * level-brand-origin line and the base price.
 */
package com.calravo.mine.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.calravo.mine.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.bean.OrderGoodsBean;
import com.valdenex.core.imageload.DJImageView;

import java.util.List;

public class OrderDetailGoosListAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

    private Context context;
    public OrderDetailGoosListAdapter(Context context, List<OrderGoodsBean> data) {
        super(R.layout.layout_order_detail_goods_list, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderGoodsBean goods) {
        DJImageView djImageView = helper.getView(R.id.image);
        // The radius is 4dp converted to pixels, so it scales with screen density.
        djImageView.asRoundRect(SizeUtils.dp2px(4)).load(goods.getCoverUrl());
        helper.setText(R.id.name, goods.getGoodsName())
                .setText(R.id.content, TextUtils.isEmpty(goods.getSpecification()) ? "暂无" : goods.getSpecification())
                .setText(R.id.unit, "/" + goods.getBasicPriceUnit())
                .setText(R.id.guigeArray, goods.getGoodsLevel() + "  " + goods.getGoodsBrand() + "  " + goods.getOriginArea())
                .setText(R.id.price, "¥ " + goods.getBasicPrice());
    }
}
