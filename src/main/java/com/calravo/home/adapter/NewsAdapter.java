/*
 * Binds news items to rows showing title, release date and a cover image loaded from the file path
 * with 4dp rounded corners.
 */
package com.calravo.home.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.calravo.home.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.bean.News;
import com.valdenex.core.imageload.DJImageView;

import java.util.List;

/**
 * 咨讯列表
 */
public class NewsAdapter extends BaseQuickAdapter<News, BaseViewHolder> {
    public NewsAdapter(List<News> data) {
        super(R.layout.layout_item_news, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, News item) {
        helper.setText(R.id.title, item.getInfoName())
                .setText(R.id.time, item.getReleaseDate());
        ((DJImageView) helper.getView(R.id.image)).asRoundRect(SizeUtils.dp2px(4)).load(item.getFilePath());
    }
}
