/*
 * Collects a description of an after-sale problem for one order and submits it. initView reads the
 * Order from the "data" extra and closes the screen with a toast if it is missing. It then wires a
 * watcher that enables submit and updates a character count, and builds the goods list. The submit
 * click sends the order number and text through AfterSalePresenter.submit, and submitSuccess shows
 * a toast and closes.
 */
package com.calravo.shoppingcart.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.shoppingcart.R;
import com.calravo.shoppingcart.R2;
import com.calravo.shoppingcart.adapter.OrderDetailAdapter;
import com.calravo.shoppingcart.contract.AfterSaleContract;
import com.calravo.shoppingcart.presenter.AfterSalePresenter;
import com.valdenex.common.MyTextWatcher;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.Order;
import com.valdenex.common.bean.OrderGoodsBean;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.BigDecimalUtils;

import java.util.List;

/**
 * 申请售后
 */
public class AskForAfterSaleActivity extends BaseTitleActivity<AfterSalePresenter> implements AfterSaleContract.View {


    @BindView(R2.id.description)
    EditText description;
    @BindView(R2.id.submit)
    TextView submit;
    @BindView(R2.id.text_number)
    TextView textNumber;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    private OrderDetailAdapter adapter;

    @Nullable
    @Override
    protected AfterSalePresenter createPresenter() {
        return new AfterSalePresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_for_after_sale;
    }

    /**
     * Set in initView; the submit handler checks it for null again before using it.
     */
    private Order order;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("申请售后");
        order = (Order) getIntent().getSerializableExtra("data");

        if (order == null) {
            CommonToast.showShort("订单信息不能为空");
            finish();
            return;
        }

        description.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // For example, typing "abc" sets the label to "3/500" and enables submit, while
                // clearing the text shows "0/500" and disables it. Here 500 appears only in the
                // label text.
                if (TextUtils.isEmpty(description.getText().toString())) {
                    submit.setEnabled(false);
                    textNumber.setText("0/500");
                } else {
                    submit.setEnabled(true);
                    textNumber.setText(description.getText().toString().length() + "/500");
                }

            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        double price = 0;
       // This list must be non-null because size() is called on it without a check.
       List<OrderGoodsBean> listBeans = order.getOrderGoodsList();
        for (int i = 0; i < listBeans.size(); i++) {
            OrderGoodsBean goodsVOBean = listBeans.get(i);
            price = BigDecimalUtils.add(price, BigDecimalUtils.multiply(goodsVOBean.getBasicPrice(), goodsVOBean.getGoodsNum()));
        }
        adapter = new OrderDetailAdapter(listBeans);
        RecyclerViewUtils.setRecyclerViewAdapter(this, recyclerView, adapter);
        View header = View.inflate(this, R.layout.layout_order_goods_header, null);
        adapter.addHeaderView(header);
    }

    public static Intent getIntent(Context context, Order orderDetail) {
        return new Intent(context, AskForAfterSaleActivity.class)
                .putExtra("data", orderDetail);
    }

    @OnClick(R2.id.submit)
    public void onViewClicked() {
        // Submits the raw description text; the watcher is what keeps submit disabled while the
        // text is empty.
        if (order != null) {
            mPresenter.submit(order.getOrderNo(), description.getText().toString());
        }
    }

    @Override
    public void submitSuccess() {
        // The screen closes only after the presenter reports success.
        CommonToast.showShort("提交成功");
        finish();
    }
}
