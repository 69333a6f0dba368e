/*
 * Home-page section that inflates a header and four brand images, titles the header, and exposes
 * setters that forward click listeners to the header's more control and to each image. Views are
 * bound in initView, which every constructor calls, so the setters work right after construction.
 */
package com.calravo.home.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;
import com.calravo.home.R2;

/**
 * desc: 首页品牌专区
 */
public class ItemBrand extends LinearLayout {
    private Context context;

    @BindView(R2.id.header)
    ItemHeader header;
    @BindView(R2.id.brand1)
    ImageView brand1;
    @BindView(R2.id.brand2)
    ImageView brand2;
    @BindView(R2.id.brand3)
    ImageView brand3;
    @BindView(R2.id.brand4)
    ImageView brand4;
    public ItemBrand(Context context) {
        super(context);
        initView(context);
    }

    public ItemBrand(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemBrand(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating into this first lets ButterKnife.bind(this) find the header and images among this
     * view's children.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.item_brand, this);
        ButterKnife.bind(this);
        header.setTitle("品类专区");
        header.setTextMore("查看全部");
    }

    /**
     * Passes the listener on to the header's more control.
     */
    public void setMoreClick(OnClickListener listener){
        header.setOnClickMoreListener(listener);
    }

    /**
     * Each brand setter replaces any listener already on that image; passing null removes it.
     */
    public void setBrand1Click(OnClickListener listener){
        brand1.setOnClickListener(listener);
    }
    public void setBrand2Click(OnClickListener listener){
        brand2.setOnClickListener(listener);
    }
    public void setBrand3Click(OnClickListener listener){
        brand3.setOnClickListener(listener);
    }
    public void setBrand4Click(OnClickListener listener){
        brand4.setOnClickListener(listener);
    }
}
