/*
 * A view shown when the cart is empty. It inflates layout_empty_view and sets up its RecyclerView
 * as a goods grid through RecyclerViewUtils. The grid is backed by a GoodsGridAdapter over a new
 * list.
 */
package com.calravo.shoppingcart.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calravo.shoppingcart.R;
import com.valdenex.common.adapter.GoodsGridAdapter;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车空View
 */
public class ShoppingCartEmptyView extends LinearLayout {

    RecyclerView recyclerView;

    private Context context;

    public ShoppingCartEmptyView(Context context) {
        super(context);
        initView(context);
    }

    public ShoppingCartEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShoppingCartEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_empty_view, this);
        // This is looked up by id, not with @BindView, so ButterKnife.bind does not fill it. The
        // lookup has to come after inflate.
        recyclerView = findViewById(R.id.recycler_view);
        ButterKnife.bind(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The list starts empty, and neither it nor the adapter is kept in a field, so nothing in
        // this class adds goods to the grid later.
        List<Goods> list = new ArrayList<>();
        GoodsGridAdapter goodsGridAdapter = new GoodsGridAdapter(list);
        RecyclerViewUtils.setRecyclerGridAdapter(context, recyclerView, goodsGridAdapter);
    }

}
