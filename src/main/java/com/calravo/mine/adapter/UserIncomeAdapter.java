/*
 * Lists a partner's order income rows with goods type, order number, creation and expected
 * settlement dates, order amount and expected settlement amount, each behind a fixed label prefix.
 * It extends the draggable base adapter.
 */
package com.calravo.mine.adapter;

import androidx.annotation.NonNull;

import com.calravo.mine.R;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.bean.PartnerOrderVosBean;

import java.util.List;

public class UserIncomeAdapter extends BaseItemDraggableAdapter<PartnerOrderVosBean, BaseViewHolder>  {
    public UserIncomeAdapter(List<PartnerOrderVosBean> data) {
        super(R.layout.item_user_income, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PartnerOrderVosBean item) {
        // Each value is concatenated after its label, so a null value appears as the text null.
        helper.setText(R.id.name, item.getGoodsType())
                .setText(R.id.orderNo, "订单号：" + item.getOrderId())
                .setText(R.id.createDate, "创建日：" + item.getFixtureDate())//订单创建时间
                .setText(R.id.orderAmount, "订单金额：¥" + item.getPrices())//订单金额
                .setText(R.id.calculateDate, "预计结算日：" + item.getOrderTime())
                .setText(R.id.calculateAmount, "预计结算金额：¥" + item.getMyEarnings())
                .setText(R.id.money, "¥" + item.getMyEarnings());

    }
}
