/*
 * Search-results section for goods: a header with a "more" control above a RecyclerView. initView
 * sets the header texts. setData then shows the results, building a fresh GoodsAdapter on each
 * call and attaching it through RecyclerViewUtils.
 */
package com.calravo.home.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;
import com.calravo.home.R2;
import com.valdenex.common.adapter.GoodsAdapter;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemSearchGoods extends LinearLayout {

    @BindView(R2.id.header)
    ItemHeader header;
    @BindView(R2.id.recylerview)
    RecyclerView recyclerView;
    private Context context;
    private GoodsAdapter adapter;

    public ItemSearchGoods(Context context) {
        super(context);
        initView(context);
    }

    public ItemSearchGoods(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemSearchGoods(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setMoreClick(OnClickListener onClickListener) {
        header.setOnClickMoreListener(onClickListener);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context,R.layout.layout_item_search_goods,this);
        ButterKnife.bind(this);
        header.setTitle("货品");
        header.setTextMore("更多");
    }

    /**
     * A null list returns early and leaves whatever was shown before.
     */
    public void setData(List<Goods> goodsList) {
        if (goodsList == null){
            return;
        }
        List<Goods> list = new ArrayList<>();
        // Only the first three items are copied: five inputs give three rows, two give two, and an
        // empty list gives an empty adapter.
        for (int i = 0; i < Math.min(3,(goodsList).size()); i++) {
            list.add((goodsList).get(i));
        }
        // A new adapter replaces the old one on every call instead of updating its contents.
        adapter = new GoodsAdapter(list);
        RecyclerViewUtils.setRecyclerViewAdapterWith1DP(context, recyclerView, adapter);
        adapter.notifyDataSetChanged();
    }
}
