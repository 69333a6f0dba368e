/*
 * A bottom pay bar with a price label and a submit button. Each setGoods overload writes a
 * yen-prefixed amount into the label, and the caller supplies the button's click handling through
 * setSubmitClick.
 */
package com.valdenex.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenex.common.R;
import com.valdenex.common.bean.GroupPay;

public class ItemPay extends LinearLayout {

    private Context context;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.submit)
    TextView submit;


    public ItemPay(Context context) {
        super(context);
        initView(context);
    }

    public ItemPay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemPay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化控件
     */
    private void initView(Context context) {
        this.context = context;
        View.inflate(context, R.layout.layout_item_pay, this);
        ButterKnife.bind(this);
    }

    public void setGoods(int number, double totalAmount) {
        // The double is turned into text by string concatenation, so 12.5 shows "¥12.5" and 12
        // shows "¥12.0".
        price.setText("¥"+totalAmount);
    }

    public void setGoods(double totalAmount) {
        price.setText("¥"+totalAmount);
    }

    public void setSubmitClick(OnClickListener listener) {
        submit.setOnClickListener(listener);
    }

    public void setGoods(GroupPay groupPay) {
        price.setText("¥" + groupPay.getBond());
    }
}
