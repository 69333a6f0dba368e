package com.valdenex.common.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.R;
import com.valdenex.common.bean.SearchGoodsType;

import java.util.List;

/**
 * First level of the category menu: one row per goods type, the row at currentItem highlighted.
 * A tap on a name goes to the OnItemChildClickListener.
 */
public class CategoryFirstAdapter extends BaseQuickAdapter<SearchGoodsType, BaseViewHolder> {

    /**
     * Position of the highlighted type; the caller sets it and notifies.
     */
    public int currentItem = 0;

    public CategoryFirstAdapter(List<SearchGoodsType> data) {
        super(R.layout.item_category_first, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchGoodsType item) {
        boolean selected = helper.getAdapterPosition() - getHeaderLayoutCount() == currentItem;
        TextView name = helper.getView(R.id.category_first_name);
        name.setText(item.value);
        name.setSelected(selected);
        name.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        name.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.colorPrimary : R.color.colorGray));
        name.setBackgroundColor(ContextCompat.getColor(mContext, selected ? R.color.colorToolbar : R.color.colorBackground));
        helper.addOnClickListener(R.id.category_first_name);
    }
}
