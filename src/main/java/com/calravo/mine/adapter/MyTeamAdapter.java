/*
 * Shows team members with name, phone, creation time, a fixed contribution label, an amount
 * prefixed with a currency sign and an avatar loaded without rounding. It extends the draggable
 * base adapter, so drag or swipe support comes from that base class if enabled.
 */
package com.calravo.mine.adapter;

import androidx.annotation.NonNull;

import com.calravo.mine.R;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.bean.TeamBean;
import com.valdenex.core.imageload.DJImageView;

import java.util.List;

public class MyTeamAdapter extends BaseItemDraggableAdapter<TeamBean, BaseViewHolder> {
    public MyTeamAdapter(List<TeamBean> data) {
        super(R.layout.item_my_team, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeamBean item) {
        helper.setText(R.id.name, item.getUserName())
                .setText(R.id.mobile, item.getPhoneNumber())
                .setText(R.id.time, item.getCreatedTime())
                .setText(R.id.type, "贡献分红")
                .setText(R.id.money, "¥" + item.getAllSpor());
        ((DJImageView)helper.getView(R.id.image)).load(item.getAvatar());
    }
}
