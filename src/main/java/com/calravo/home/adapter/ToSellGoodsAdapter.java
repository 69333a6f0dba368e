/*
 * Shows the seller's goods as draggable list rows with a single-choice checkbox. The host records
 * the tapped row through setLastClickPosition. convert draws the checked icon only on the row
 * whose adapter position equals the stored index. getSelected returns that goods item, or null
 * when nothing is selected or the stored index is past the end of the data.
 */
package com.calravo.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.calravo.home.R;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.bean.Goods;
import com.valdenex.core.imageload.DJImageView;

import java.util.List;

/**
 * 我要卖
 *
 */
public class ToSellGoodsAdapter extends BaseItemDraggableAdapter<Goods, BaseViewHolder> {

    /**
     * Index into getData() of the chosen row; -1 means no selection.
     */
    private int lastClickPosition = -1;

    public ToSellGoodsAdapter(List<Goods> data) {
        super(R.layout.item_to_sell_goods, data);
    }

    /**
     * Only stores the index. Rows must be rebound before their checkbox icons change.
     */
    public void setLastClickPosition(int lastClickPosition) {
        this.lastClickPosition = lastClickPosition;
    }

    public Goods getSelected() {
        if (lastClickPosition == -1) {
            return null;
        } else {
            // Guards against an index left over after the list shrank; for example, index 3 with
            // three items returns null.
            if (getData().size() > lastClickPosition) {
                return getData().get(lastClickPosition);
            } else {
                return null;
            }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Goods item) {
        helper.setText(R.id.name, item.goodsName)
                .setText(R.id.location, item.getShipTo())
                .setText(R.id.content, item.getParams())
                .setVisible(R.id.number, true)
                .setText(R.id.number, "已售" + item.salesStock + item.basicPriceUnit)
                .setText(R.id.price, "¥" + item.basicPrice)
                .setText(R.id.unit, "元/" + item.basicPriceUnit);
        DJImageView djImageView = helper.getView(R.id.image);
        djImageView.suggestResize(SizeUtils.dp2px(90), SizeUtils.dp2px(70))
                .asRoundRect(SizeUtils.dp2px(4))
                .load(item.getCoverUrl());

        ImageView iv = helper.getView(R.id.checked);
        // Every bound row re-evaluates this, so only the row at the stored position shows the
        // checked icon, and reused views lose a stale check.
        iv.setImageResource(lastClickPosition == helper.getAdapterPosition() ? R.drawable.icon_checkbox_checked : R.drawable.icon_checkbox_normal);
    }

}
