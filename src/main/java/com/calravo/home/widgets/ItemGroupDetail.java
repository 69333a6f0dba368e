/*
 * Card showing one group-buy product: image, merchant, name, parameters, unit price, quantity,
 * progress, group count, total price and deposit. Each setter writes one bound view and returns
 * this, so callers can chain them once initView has inflated and bound the layout.
 */
package com.calravo.home.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.calravo.home.R;
import com.valdenex.core.imageload.DJImageView;

public class ItemGroupDetail extends LinearLayout{
    @BindView(R.id.image)
    DJImageView image;
    @BindView(R.id.merchant_name)
    TextView merchantName;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.params)
    TextView params;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.current_group)
    TextView currentGroup;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.deposit)
    TextView deposit;
    private Context context;

    public ItemGroupDetail(Context context) {
        super(context);
        initView(context, null);
    }

    public ItemGroupDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemGroupDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        View.inflate(context, R.layout.layout_item_group_detail, this);
        ButterKnife.bind(this);
    }

    public ItemGroupDetail setMerchantName(String merchantName){
        this.merchantName.setText(merchantName);
        return this;
    }

    /**
     * Rounds the image corners by 4dp before loading the URL.
     */
    public ItemGroupDetail loadImage(String url){
        image.asRoundRect(SizeUtils.dp2px(4)).load(url);
        return this;
    }

    public ItemGroupDetail setName(String name){
        this.name.setText(name);
        return this;
    }

    public ItemGroupDetail setParams(String params){
        this.params.setText(params);
        return this;
    }

    /**
     * Uses Java's double-to-string conversion, so 12.5 shows as ¥12.5 and 10 as ¥10.0;
     * setTotalPrice and setDeposit format the same way.
     */
    public ItemGroupDetail setPrice(double price){
        this.price.setText("¥" + price);
        return this;
    }

    /**
     * Prefixes a space and an x, so 3 shows as " x3".
     */
    public ItemGroupDetail setNumber(int number){
        this.number.setText(" x" + number);
        return this;
    }

    /**
     * ProgressBar clamps the value to its range, whose max comes from the layout.
     */
    public ItemGroupDetail setProgress(int progress){
        progressBar.setProgress(progress);
        return this;
    }

    /**
     * Joins a fixed label, the count and unit with no spaces between them.
     */
    public ItemGroupDetail setCurrentGroup(int currentGroup, String unit){
        this.currentGroup.setText("已拼" + currentGroup + unit);
        return this;
    }

    public ItemGroupDetail setTotalPrice(double totalPrice){
        this.totalPrice.setText("¥" + totalPrice);
        return this;
    }

    public ItemGroupDetail setDeposit(double deposit){
        this.deposit.setText("¥" + deposit);
        return this;
    }

}
