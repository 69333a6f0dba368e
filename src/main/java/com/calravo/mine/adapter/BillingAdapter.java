/*
 * Binds billing records to list rows showing bank number, mobile, address and bank name. A tap on
 * a row hands the record to BillingListActivity.edit, so the base context must be that activity.
 */
package com.calravo.mine.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calravo.mine.R;
import com.calravo.mine.view.BillingListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.bean.BillingList;

import java.util.List;

public class BillingAdapter extends BaseQuickAdapter<BillingList,BaseViewHolder> {

    private Context context;

    public BillingAdapter(Context context, List<BillingList> list) {
        super(R.layout.billing_item,list);
        this.context=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BillingList item) {

        // Appending "" turns a null bank number into the text "null".
        helper.setText(R.id.bankno,item.getBankNo()+"")
                .setText(R.id.mobile,item.getTenantMobile())
                .setText(R.id.bankaddress,item.getTenantAddress())
                .setText(R.id.bankname,item.getBankName());

        // The click casts mContext to BillingListActivity and throws ClassCastException under any
        // other context.
        helper.getView(R.id.ll_item).setOnClickListener(v -> showPop(item));
    }

    private void showPop(BillingList item) {
        ((BillingListActivity) mContext).edit(item);
    }
}
