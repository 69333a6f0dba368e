/*
 * Lists mail addresses with their notes; tapping a row passes that entry to the hosting
 * MailListActivity's edit method.
 */
package com.calravo.mine.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calravo.mine.R;
import com.calravo.mine.view.MailListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.bean.MailList;

import java.util.List;

public class MailAdapter extends BaseQuickAdapter<MailList, BaseViewHolder> {
    private Context context;

    public MailAdapter(Context context, List<MailList> list) {
        super(R.layout.mail_item, list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MailList item) {
        // A null or empty note shows a fixed placeholder; the null check comes first, so equals is
        // never called on null.
        helper.setText(R.id.mailaddress, item.getMailAddress() + "")
                .setText(R.id.beizhu, item.getMailNote() == null || item.getMailNote().equals("") ?  "无备注" :item.getMailNote());
        helper.getView(R.id.ll_item).setOnClickListener(v -> {
            showPop(item);
        });
    }

    /**
     * mContext must be a MailListActivity, otherwise the cast fails when a row is tapped.
     */
    private void showPop(MailList item) {
        ((MailListActivity)mContext).edit(item);
    }
}
