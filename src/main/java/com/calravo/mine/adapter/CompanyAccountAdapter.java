/*
 * Lists company bank accounts with number, bank name and purpose; tapping a row hands that account
 * to the hosting CompanyAccountListActivity for editing.
 */
package com.calravo.mine.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calravo.mine.R;
import com.calravo.mine.view.CompanyAccountListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.bean.CompanyAccountList;

import java.util.List;

public class CompanyAccountAdapter extends BaseQuickAdapter<CompanyAccountList, BaseViewHolder> {
    private Context context;

    public CompanyAccountAdapter(Context context, List<CompanyAccountList> list) {
        super(R.layout.company_account_item, list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CompanyAccountList item) {
        // Appending an empty string makes the bank number a String, so the text overload of
        // setText is used.
        helper.setText(R.id.bankno, item.getBankNo() + "")
                .setText(R.id.bankname, item.getBankName())
                .setText(R.id.tips, item.getPurpose());
        // The listener is reset on each bind so a recycled row always edits the account it
        // currently shows.
        helper.getView(R.id.ll_item).setOnClickListener(v -> {
            showPop(item);
        });
    }

    /**
     * The cast requires the adapter to be hosted in CompanyAccountListActivity; any other host
     * throws ClassCastException on tap.
     */
    private void showPop(CompanyAccountList item) {
        ((CompanyAccountListActivity)mContext).edit(item);
    }
}
