/*
 * Binds each group-buy entry to a row with merchant, specification, quantity joined, a progress
 * bar, a cover image and a status-specific button. The status case comes from combining the margin
 * status and join status through STATUS.getStatus, and each case sets its own label, button text
 * and colours. Taps on the button and on delete are reported through the adapter's child-click
 * listener, so the hosting screen decides what they do.
 */
package com.calravo.home.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.calravo.home.R;
import com.calravo.home.bean.STATUS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.bean.MyGroup;
import com.valdenex.core.imageload.DJImageView;

import java.util.List;

/**
 * 我的拼团
 */
public class MyGroupAdapter extends BaseQuickAdapter<MyGroup, BaseViewHolder> {
    public MyGroupAdapter(List<MyGroup> data) {
        super(R.layout.layout_item_my_group, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyGroup item) {

        // Progress is the joined share as a whole percentage, e.g. 30 joined and 70 still open
        // give 30*100/100 = 30, with integer division dropping fractions.
        helper.setText(R.id.merchant_name, item.getGroupCompanyName())
                .setText(R.id.params, item.getSpecification())
                .setText(R.id.number, " x" + item.getJoinGroupNum())
                .setText(R.id.current_group, "已拼" + item.getGroupGoodsNum() + item.getBasicPriceUnit())
                .setText(R.id.price, "¥" + item.getGroupBasicPrice())
                .addOnClickListener(R.id.btn)
                .addOnClickListener(R.id.delete)
                // Only a refund row shows delete or hides the button; a recycled one is reset here.
                .setGone(R.id.delete, false)
                .setGone(R.id.btn, true)
                .setText(R.id.name, item.getGoodsName());

        ((ProgressBar) helper.getView(R.id.progress_bar)).setProgress(item.getGroupGoodsNum() * 100 / (item.getGroupGoodsNum() + item.getGroupNum()));
        ((DJImageView) helper.getView(R.id.image)).asRoundRect(SizeUtils.dp2px(4)).load(item.getCoverUrl());


        // Only these four cases change status text and button styling.
        switch (STATUS.getStatus(item.getGroupMarginStatus(), item.getJoinStatus())) {
            case payed:
                // Group in progress: outlined grey button for viewing details.
                helper.setText(R.id.status, "拼团中")
                        .setText(R.id.btn, "查看详情")
                        .setBackgroundRes(R.id.btn, R.drawable.shape_bg_btn_stroke)
                        .setTextColor(R.id.btn, ContextCompat.getColor(mContext, R.color.colorGray))
                        .setTextColor(R.id.status, ContextCompat.getColor(mContext, R.color.colorOrange));
                break;
            case success:
                // Group succeeded: same outlined details button, with a different status label.
                helper.setText(R.id.status, "拼团成功")
                        .setText(R.id.btn, "查看详情")
                        .setBackgroundRes(R.id.btn, R.drawable.shape_bg_btn_stroke)
                        .setTextColor(R.id.btn, ContextCompat.getColor(mContext, R.color.colorGray))
                        .setTextColor(R.id.status, ContextCompat.getColor(mContext, R.color.colorOrange));
                break;
            case refundSuccess:
                // Refund rows show delete; when margin status is "0" the status text is blank and
                // the refund progress button is hidden, otherwise both show.
                helper.setText(R.id.status, TextUtils.equals(item.getGroupMarginStatus(), "0") ? "" : "退款成功")
                        .setText(R.id.btn, "退款进度")
                        .setBackgroundRes(R.id.btn, R.drawable.shape_bg_round_primary)
                        .setTextColor(R.id.btn, ContextCompat.getColor(mContext, R.color.colorPrimary))
                        .setTextColor(R.id.status, ContextCompat.getColor(mContext, R.color.colorPrimary))
                        .getView(R.id.delete)
                        .setVisibility(View.VISIBLE);
                helper.getView(R.id.btn).setVisibility(TextUtils.equals(item.getGroupMarginStatus(), "0") ? View.GONE : View.VISIBLE);
                break;
            case toPay:
                // Awaiting payment: solid primary button with white text invites payment.
                helper.setText(R.id.status, "待付款")
                        .setText(R.id.btn, "立即支付")
                        .setBackgroundRes(R.id.btn, R.drawable.shape_bg_solid_primary)
                        .setTextColor(R.id.btn, Color.WHITE)
                        .setTextColor(R.id.status, ContextCompat.getColor(mContext, R.color.colorOrange));
                break;
        }

    }
}
