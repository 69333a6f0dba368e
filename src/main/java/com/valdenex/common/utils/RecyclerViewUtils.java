/*
 * Wires a RecyclerView to a BaseQuickAdapter in one call. It chooses among a plain vertical list,
 * vertical lists separated by one of three divider drawables, and a two-column grid with spacing.
 * Every method sets the layout manager, adds any decoration, then sets the adapter. Decorations
 * are added, not replaced, so calling a divider or grid method twice on the same view stacks a
 * second decoration.
 */
package com.valdenex.common.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdenex.common.R;

public class RecyclerViewUtils {
    /**
     * Vertical list with no item decoration.
     */
    public static void setRecyclerViewAdapter(Context context, RecyclerView recyclerView, BaseQuickAdapter baseQuickAdapter) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(baseQuickAdapter);
    }

    /**
     * DividerItemDecoration.VERTICAL draws a line below each item whose thickness is the
     * drawable's intrinsic height, so the drawable has to define a size.
     */
    public static void setRecyclerViewAdapterWith1DP(Context context, RecyclerView recyclerView, BaseQuickAdapter baseQuickAdapter) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.recyclerview_divider_1dp));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(baseQuickAdapter);
    }

    /**
     * Same as the 1DP method but with the recyclerview_divider_1dp_12 drawable.
     */
    public static void setRecyclerViewAdapterWith1DP12(Context context, RecyclerView recyclerView, BaseQuickAdapter baseQuickAdapter) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.recyclerview_divider_1dp_12));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(baseQuickAdapter);
    }

    /**
     * Same pattern with the 8dp divider drawable.
     */
    public static void setRecyclerViewAdapterWith8DP(Context context, RecyclerView recyclerView, BaseQuickAdapter baseQuickAdapter) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.recyclerview_divider_8dp));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(baseQuickAdapter);
    }

    /**
     * Two columns; the decoration gets 5dp converted to pixels for the screen density (10px at
     * density 2.0) and the same column count, 2, as the layout manager.
     */
    public static void setRecyclerGridAdapter(Context context, RecyclerView recyclerView, BaseQuickAdapter baseQuickAdapter) {
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(5), 2));
        recyclerView.setAdapter(baseQuickAdapter);
    }
}
