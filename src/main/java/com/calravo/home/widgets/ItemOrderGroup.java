/*
 * An order card showing the merchant name, a goods image with 4 dp rounded corners, name,
 * specification, quantity, unit price and total, plus an optional dial button. Three setGoods
 * overloads fill it from different order sources: cart goods, a group payment, or order goods with
 * a given total. Each writes only the fields its source has, so fields it leaves out keep their
 * earlier or layout text.
 */
package com.calravo.home.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.valdenex.common.bean.GroupPay;
import com.valdenex.common.bean.MerchantGoods;
import com.valdenex.common.bean.OrderGoodsBean;
import com.valdenex.common.widgets.BigDecimalUtils;
import com.valdenex.core.imageload.DJImageView;

public class ItemOrderGroup extends LinearLayout {

    private Context context;

    @BindView(R2.id.merchant_name)
    TextView merchantName;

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

    @BindView(R2.id.total_price)
    TextView totalPrice;

    @BindView(R2.id.tel)
    TextView tel;

    /**
     * A null goods leaves the card unchanged; the total is basicPrice × goodsNum computed by
     * BigDecimalUtils.
     */
    public void setGoods(MerchantGoods.CartGoodsListBean goods,String merchantName){
        if (goods != null){
            this.merchantName.setText(merchantName);
            image.asRoundRect(SizeUtils.dp2px(4)).load(goods.getCoverUrl());
            name.setText(goods.getGoodsName());
            content.setText(goods.getSpecification());
            number.setText(" x" + goods.getGoodsNum());
            price.setText("¥ " + goods.getBasicPrice());
            totalPrice.setText("合计：¥ " + BigDecimalUtils.multiply(goods.getBasicPrice(),goods.getGoodsNum()));
        }
    }

    /**
     * groupPay and its goods are dereferenced without a check, and the total line is not written
     * here.
     */
    public void setGoods(GroupPay groupPay){
        this.merchantName.setText(groupPay.getCompany());
        image.asRoundRect(SizeUtils.dp2px(4)).load(groupPay.getGoods().getImage());
        name.setText(groupPay.getGoods().getName());
        content.setText(groupPay.getGoods().getSpec());
        number.setText(" x" + groupPay.getGoods().getNum());
        price.setText("¥ " + groupPay.getGoods().getPrice());
    }

    /**
     * Merchant name is not set here. A totalPrice of 0 means "compute it", so the total falls back
     * to basicPrice × goodsNum. Any other value is printed as a double, so passing 50 shows
     * "50.0".
     */
    public void setGoods(OrderGoodsBean goods, double totalPrice){
        if (goods != null){
            image.asRoundRect(SizeUtils.dp2px(4)).load(goods.getCoverUrl());
            name.setText(goods.getGoodsName());
            content.setText(goods.getSpecification());
            number.setText(" x" + goods.getGoodsNum());
            price.setText("¥ " + goods.getBasicPrice());
            this.totalPrice.setText("合计：¥ " + (totalPrice == 0 ? BigDecimalUtils.multiply(goods.getBasicPrice(),goods.getGoodsNum()): totalPrice));
        }
    }


    /**
     * Only shows the tel button and never hides it, so its starting visibility comes from the
     * layout; a click opens the dialer with the captured number.
     */
    public ItemOrderGroup setTelVisible(String mobil){
        tel.setVisibility(VISIBLE);
        tel.setOnClickListener(view -> PhoneUtils.dial(mobil));
        return this;
    }

    public ItemOrderGroup(Context context) {
        super(context);
        initView(context);
    }

    public ItemOrderGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemOrderGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context,R.layout.layout_item_order_group, this);
        ButterKnife.bind(this);
    }
}
