/*
 * Renders one goods entry inside an order row: a rounded cover image, name, specification, a
 * level-and-brand line and the amount with a currency sign. BuyAdapter and SellAdapter both create
 * one of these per bound order.
 */
package com.calravo.mine.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.calravo.mine.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.core.imageload.DJImageView;

import java.util.List;

public class BuyGoodsItemAdapter extends BaseQuickAdapter<GoodsDetail, BaseViewHolder> {

    public BuyGoodsItemAdapter(int layoutResId, @Nullable List<GoodsDetail> data) {
        super(layoutResId, data);
    }

    public BuyGoodsItemAdapter(List<GoodsDetail> data) {
        super(R.layout.layout_buy_goods_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsDetail item) {
        DJImageView djImageView=helper.getView(R.id.image);
        // The corner radius is 4dp converted to pixels, e.g. 8px at density 2.
        djImageView.asRoundRect(SizeUtils.dp2px(4)).load(item.getCoverUrl());
        helper.setText(R.id.name,item.getGoodsName());
        // A null or empty specification shows a placeholder instead of a blank line.
        helper.setText(R.id.content,TextUtils.isEmpty(item.getSpecification())?"暂无":item.getSpecification());
        // Level and brand are joined by two spaces on one line.
        helper.setText(R.id.guigeArray,item.getGoodsLevel() + "  " + item.getGoodsBrand());
        helper.setText(R.id.price,"¥" + item.getGoodsAmount());
    }
}
