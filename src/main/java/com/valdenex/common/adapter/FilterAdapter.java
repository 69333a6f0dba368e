package com.valdenex.common.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.R;
import com.valdenex.common.bean.Filter;

import java.util.List;

/**
 * Grid of filter options, each a label that a tap selects or deselects. Single choice unless
 * isDulChoose: selecting one option then deselects the others. A listener set with
 * setClickListener gets the tapped label after the selection has changed.
 */
public class FilterAdapter extends BaseQuickAdapter<Filter, BaseViewHolder> {

    /**
     * Multiple choice when true.
     */
    public boolean isDulChoose = false;

    private View.OnClickListener clickListener;

    public FilterAdapter(List<Filter> data) {
        super(R.layout.item_filter, data);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Filter item) {
        TextView title = helper.getView(R.id.filter_title);
        title.setText(item.title);
        title.setSelected(item.isSelected);
        title.setTypeface(item.isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        title.setTextColor(ContextCompat.getColor(mContext, item.isSelected ? R.color.colorPrimary : R.color.colorText));
        title.setOnClickListener(v -> {
            select(item);
            notifyDataSetChanged();
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
    }

    /**
     * Toggles the option; in single choice, selecting it deselects every other.
     */
    void select(Filter item) {
        boolean selected = !item.isSelected;
        if (selected && !isDulChoose) {
            for (Filter filter : getData()) {
                filter.isSelected = false;
            }
        }
        item.isSelected = selected;
    }
}
