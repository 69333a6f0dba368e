/*
 * A goods row in an order, showing cover image, name, specification, quantity, unit price and a
 * line total. The row can be filled from a cart goods bean or from an order goods bean. Both
 * setGoods overloads do nothing when given null. The line total is the unit price times the count
 * via BigDecimalUtils.multiply, unless an explicit amount is passed. setTelVisible reveals a phone
 * label that dials a number when tapped, and returns the view so calls can be chained.
 */
package com.calravo.shoppingcart.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.calravo.shoppingcart.R;
import com.calravo.shoppingcart.R2;
import com.valdenex.common.bean.MerchantGoods;
import com.valdenex.common.bean.OrderGoodsBean;
import com.valdenex.common.widgets.BigDecimalUtils;
import com.valdenex.core.imageload.DJImageView;

public class ItemOrderGoods extends LinearLayout {

    @BindView(R2.id.image)
    DJImageView image;

    @BindView(R2.id.name)
    TextView name;

    @BindView(R2.id.content)
    TextView content;

    @BindView(R2.id.number)
    TextView number;

    @BindView(R2.id.price)
    TextView price;

    @BindView(R2.id.totalPrice)
    TextView totalPrice;

    @BindView(R2.id.merchant_name)
    TextView merchantName;

    @BindView(R2.id.tel)
    TextView tel;

    private Context context;

    public ItemOrderGoods(Context context) {
        super(context);
        initView(context);
    }

    public ItemOrderGoods(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemOrderGoods(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        inflate(context, R.layout.layout_item_order_goods, this);
        ButterKnife.bind(this);
    }

    /**
     * Only this overload sets the merchant name. The order-goods overload leaves that label as the
     * layout or an earlier call left it.
     */
    public void setGoods(MerchantGoods.CartGoodsListBean goods, String merchantNameText) {
        if (goods != null) {
            merchantName.setText(merchantNameText);
            image.asRoundRect(SizeUtils.dp2px(4)).load(goods.getCoverUrl());
            name.setText(goods.getGoodsName());
            content.setText(goods.getSpecification());
            number.setText(" x" + goods.getGoodsNum());
            price.setText("¥ " + goods.getBasicPrice());
            // The total is prefixed with "合计" (total) and the yuan sign. It is computed as basic
            // price × goods count.
            totalPrice.setText("合计：¥ " + BigDecimalUtils.multiply(goods.getBasicPrice(), goods.getGoodsNum()));
        }
    }

    public void setGoods(OrderGoodsBean goods, double amount) {
        if (goods != null) {
            image.asRoundRect(SizeUtils.dp2px(4)).load(goods.getCoverUrl());
            name.setText(goods.getGoodsName());
            content.setText(goods.getSpecification());
            number.setText(" x" + goods.getGoodsNum());
            price.setText("¥ " + goods.getBasicPrice());
            // An amount of 0 means "compute it": price 12.5 and count 2 show multiply(12.5, 2).
            // Any nonzero amount is shown as given, even if it differs from price × count.
            totalPrice.setText("合计：¥ " + (amount == 0 ? BigDecimalUtils.multiply(goods.getBasicPrice(), goods.getGoodsNum()) : amount));
        }
    }

    /**
     * Each call makes the label visible and replaces its click listener, so the most recent phone
     * number wins.
     */
    public ItemOrderGoods setTelVisible(String phoneNumber) {
        tel.setVisibility(VISIBLE);
        tel.setOnClickListener(view -> {
            PhoneUtils.dial(phoneNumber);
        });
        return this;
    }
}
