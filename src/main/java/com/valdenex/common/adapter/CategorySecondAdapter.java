/*
 * The pick is kept in two places that must agree: the isSelected flag on each SearchGoodsType,
 * which convert reads to style rows, and the kind and treeType fields that the getters return.
 * Every tap clears all flags across the data and their children, sets one flag and both fields,
 * then rebinds the whole list with notifyDataSetChanged. Third-level views are built in code on
 * each bind and laid out in the row's GridLayout.
 */
package com.valdenex.common.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.R;
import com.valdenex.common.bean.SearchGoodsType;

import java.util.List;

/**
 * Second level of the category menu, for the goods type set with setType. A tap picks one kind
 * (a second-level entry); when the entries have children (setIsContainsThird), each row also shows
 * its third-level tree types, and a tap on one picks its kind and that tree type. One pick at a
 * time; getKind and getTreeType give it, null while nothing is picked.
 */
public class CategorySecondAdapter extends BaseQuickAdapter<SearchGoodsType, BaseViewHolder> {

    /**
     * Used to build the third-level TextViews and to resolve their colors.
     */
    private final Context context;
    private String type;
    private String kind;
    private String treeType;
    private boolean isContainsThird;

    public CategorySecondAdapter(List<SearchGoodsType> data, Context context) {
        super(R.layout.item_category_second, data);
        this.context = context;
    }

    /**
     * Setting the type drops the pick made under the type before.
     */
    public void setType(String type) {
        // Only the two fields are reset; the isSelected flags on the entries are left as they are.
        this.type = type;
        this.kind = null;
        this.treeType = null;
    }

    public String getType() {
        return type;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getKind() {
        return kind;
    }

    public void setTreeType(String treeType) {
        this.treeType = treeType;
    }

    public String getTreeType() {
        return treeType;
    }

    public void setIsContainsThird(boolean isContainsThird) {
        this.isContainsThird = isContainsThird;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchGoodsType item) {
        TextView name = helper.getView(R.id.category_second_name);
        style(name, item.value, item.isSelected);
        // A second-level pick sets kind to the entry's value and treeType to null, so getTreeType
        // tells a kind-only pick apart from a tree-type pick.
        name.setOnClickListener(v -> {
            clearSelection();
            item.isSelected = true;
            kind = item.value;
            treeType = null;
            notifyDataSetChanged();
        });

        GridLayout thirds = helper.getView(R.id.category_third_grid);
        // Rows are reused, so the views added at an earlier bind are removed before this entry's
        // views are added.
        thirds.removeAllViews();
        // Children show only when setIsContainsThird(true) was called and this entry has at least
        // one child.
        boolean hasThird = isContainsThird && item.children != null && !item.children.isEmpty();
        thirds.setVisibility(hasThird ? View.VISIBLE : View.GONE);
        if (!hasThird) {
            return;
        }
        for (SearchGoodsType third : item.children) {
            TextView view = new TextView(context);
            style(view, third.value, third.isSelected);
            view.setPadding(SizeUtils.dp2px(8), SizeUtils.dp2px(6), SizeUtils.dp2px(8), SizeUtils.dp2px(6));
            view.setOnClickListener(v -> {
                clearSelection();
                third.isSelected = true;
                // The kind is the parent entry's value, so a tree type is always picked together
                // with its kind.
                kind = item.value;
                treeType = third.value;
                notifyDataSetChanged();
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // Width 0 with column weight 1 makes the cells share the row's width equally.
            params.width = 0;
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            thirds.addView(view, params);
        }
    }

    private void style(TextView view, String text, boolean selected) {
        view.setText(text);
        view.setSelected(selected);
        view.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        view.setTextColor(ContextCompat.getColor(context, selected ? R.color.colorPrimary : R.color.colorGray));
    }

    /**
     * Walks every second-level entry and each of its children, so once a tap sets its own flag,
     * only that one flag is left set.
     */
    private void clearSelection() {
        for (SearchGoodsType second : getData()) {
            second.isSelected = false;
            if (second.children != null) {
                for (SearchGoodsType third : second.children) {
                    third.isSelected = false;
                }
            }
        }
    }
}
