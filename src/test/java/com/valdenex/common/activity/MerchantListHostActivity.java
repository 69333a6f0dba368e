/*
 * Fills BaseRecyclerViewActivity with made-up merchants instead of using a presenter.
 * providerAdapter adds the first three, the first loadMoreRequest adds three more and reports the
 * load complete, and every later request ends loading. Taps are recorded by merchant name in
 * tapped, and requests are counted in pagesAsked.
 */
package com.valdenex.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.adapter.MerchantAdapter;
import com.valdenex.common.bean.Merchant;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged merchant list on BaseRecyclerViewActivity, as the app's list screens are made: a header,
 * pages of three, the second page the last one.
 */
public class MerchantListHostActivity extends BaseRecyclerViewActivity<Merchant, BaseViewHolder, BasePresenter> {

    final List<Merchant> merchants = new ArrayList<>();
    final List<String> tapped = new ArrayList<>();
    int pagesAsked;

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter, because all the data is made here.
        return null;
    }

    @Override
    protected BaseQuickAdapter<Merchant, BaseViewHolder> providerAdapter() {
        // The adapter wraps this same list, so rows that addPage adds later appear after
        // notifyDataSetChanged.
        addPage();
        return new MerchantAdapter(merchants);
    }

    @Override
    protected View getHeaderView() {
        TextView header = new TextView(this);
        header.setText("臻选商户");
        return header;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCommonTitle("商户");
        getAdapter().setOnItemClickListener((adapter, view, position) ->
                tapped.add(((Merchant) adapter.getData().get(position)).getName()));
    }

    @Override
    protected void loadMoreRequest() {
        pagesAsked++;
        if (pagesAsked == 1) {
            addPage();
            getAdapter().notifyDataSetChanged();
            getAdapter().loadMoreComplete();
        } else {
            // From the second request on, loading ends and nothing more is added, so there are six
            // merchants in all.
            getAdapter().loadMoreEnd(true);
        }
    }

    private void addPage() {
        for (int i = 0; i < 3; i++) {
            // Numbering continues across pages: 1 to 3, then 4 to 6.
            int n = merchants.size() + 1;
            merchants.add(new Merchant("经营范围" + n, "商户" + n, "logo" + n + ".png", "山东"));
        }
    }
}
