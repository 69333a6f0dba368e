/*
 * A home-page section with a fixed header and a grid showing at most six merchants. initView fills
 * the header texts, and setMoreClick forwards a listener to the header's "more" area. setData
 * copies the leading merchants into a new list and installs a fresh MerchantGridAdapter through
 * RecyclerViewUtils.
 */
package com.calravo.home.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;
import com.calravo.home.R2;
import com.valdenex.common.adapter.MerchantGridAdapter;
import com.valdenex.common.bean.Merchant;
import com.valdenex.common.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemHomeMerchants extends LinearLayout {

    private Context context;

    @BindView(R2.id.header)
    ItemHeader header;

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    private MerchantGridAdapter adapter;

    /**
     * An upper bound on merchants shown: 10 merchants show 6, while 4 show all 4.
     */
    private final int minSize = 6;

    public void setMoreClick(OnClickListener listener){
        header.setOnClickMoreListener(listener);
    }



    public ItemHomeMerchants(Context context) {
        super(context);
        initView(context);
    }

    public ItemHomeMerchants(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemHomeMerchants(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){

        this.context = context;
        inflate(context, R.layout.layout_item_home_merchants, this);
        ButterKnife.bind(this);

        header.setTitle("臻选商户");
        header.setStatus("为你定制");
        header.setTextMore("更多");

    }

    public void setData(List<Merchant> data){
        // data must be non-null because its size is read. The copy means the adapter never holds
        // the caller's list, and an empty list gives an empty grid.
        List<Merchant> temp = new ArrayList<>(minSize);
        for (int i = 0; i < Math.min(minSize,data.size()); i++) {
            temp.add(data.get(i));
        }
        adapter = new MerchantGridAdapter(temp);
        RecyclerViewUtils.setRecyclerGridAdapter(context,recyclerView,adapter);
    }
}
