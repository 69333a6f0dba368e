/*
 * Shows an order-confirmation screen for a group purchase, with address, order, transport and pay
 * widgets bound through ButterKnife. initView only sets the title and binds the views, and the
 * transport row's click handler is empty, so this screen loads and submits nothing.
 */
package com.calravo.home.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.widgets.ItemOrderGroup;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.widgets.ItemAddress;
import com.valdenex.common.widgets.ItemPay;
import com.valdenex.core.basemvp.BasePresenter;

public class SubmitGroupOrderActivity extends BaseTitleActivity {

    @BindView(R2.id.item_address)
    ItemAddress itemAddress;
    @BindView(R2.id.item_order_group)
    ItemOrderGroup itemOrderGroup;
    @BindView(R2.id.type_transfer)
    TextView typeTransfer;
    @BindView(R2.id.item_pay)
    ItemPay itemPay;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_group_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getToolbar().setTitle("确认订单");
        ButterKnife.bind(this);
    }

    @OnClick(R2.id.ll_transfer)
    public void onViewClicked() {
    }
}
