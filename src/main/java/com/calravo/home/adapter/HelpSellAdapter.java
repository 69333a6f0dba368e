/*
 * Lists goods offered for sale, showing name, merchant, listing date, stock, location, parameters
 * and unit price. Tapping the order button routes to the goods detail screen with the whole Goods
 * object.
 */
package com.calravo.home.adapter;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.TimeUtils;
import com.calravo.home.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.bean.Goods;

import java.util.List;

/**
 * 帮你销售
 */
public class HelpSellAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public HelpSellAdapter(List<Goods> data) {
        super(R.layout.item_help_sell, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Goods item) {
        helper.setText(R.id.wood_name, item.goodsName)
                .setText(R.id.merchant_name, item.cname)
                .setText(R.id.time, TimeUtils.millis2String(item.d,"yyyy-MM-dd"))
                .setText(R.id.amount, item.goodsStock+item.basicPriceUnit)
                .setText(R.id.location, item.getShipTo())
                .setText(R.id.params, item.getParams())
                .setText(R.id.price,item.basicPrice+"元/"+item.basicPriceUnit);
        // Passes the item as a Serializable extra under the key data, so the detail screen needs
        // no further lookup.
        helper.getView(R.id.to_order).setOnClickListener(v -> {
            ARouter.getInstance().build("/shoppingmall/goods_detail").withSerializable("data",item).navigation();
        });
    }

}
