/*
 * Search-results section for merchants: a header with a "more" control above a RecyclerView.
 * setMerchantData converts up to three search results into Merchant items for a new
 * MerchantAdapter. Tapping a row opens the merchant detail route and passes that row's credit
 * code. The more-click handler is supplied by the host through setMoreClick.
 */
package com.calravo.home.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.valdenex.common.adapter.MerchantAdapter;
import com.valdenex.common.bean.Merchant;
import com.valdenex.common.bean.SearchMerchantBean;
import com.valdenex.common.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemSearchMerchants extends LinearLayout {

    /**
     * Sets only the starting capacity of the list; the loop's limit is the literal 3.
     */
    private final int minSize = 3;

    @BindView(R2.id.header)
    ItemHeader header;

    @BindView(R2.id.recylerview)
    RecyclerView recyclerView;

    private Context context;

    private MerchantAdapter adapter;

    public ItemSearchMerchants(Context context) {
        super(context);
        initView(context);
    }

    public ItemSearchMerchants(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemSearchMerchants(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setMoreClick(OnClickListener onClickListener) {
        header.setOnClickMoreListener(onClickListener);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_item_search_merchants, this);
        ButterKnife.bind(this);
        header.setTitle("商户");
        header.setTextMore("更多");
    }

    /**
     * The input must not be null, because size() is called on it directly.
     */
    public void setMerchantData(List<SearchMerchantBean> merchantBeans) {
        List<Merchant> merchants = new ArrayList<>(minSize);
        // Reads at most the first three beans: four inputs give three rows and one gives one.
        for (int i = 0; i < Math.min(3, merchantBeans.size()); i++) {
            SearchMerchantBean searchMerchantBean = merchantBeans.get(i);
            Merchant merchant = new Merchant();
            merchant.setName(searchMerchantBean.getName());
            // The province is stored as the location, and the business scope below is stored as
            // the content text.
            merchant.location = searchMerchantBean.getProvince();
            merchant.setContent(searchMerchantBean.getBusinessScope());
            merchant.setUrl(searchMerchantBean.getLogoPicUrl());
            merchant.setCreditCode(searchMerchantBean.getCreditCode());
            merchant.setTenantCode(searchMerchantBean.getTenantCode());
            merchants.add(merchant);
        }
        adapter = new MerchantAdapter(merchants);
        // The item is read back from the adapter's own data at the clicked position, so it matches
        // the row that was tapped.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Merchant itemBean = (Merchant) adapter1.getData().get(position);
            ARouter.getInstance().build("/shoppingmall/merchant_detail")
                    .withSerializable("data", itemBean.getCreditCode()).navigation();
        });
        RecyclerViewUtils.setRecyclerViewAdapterWith1DP(context, recyclerView, adapter);
    }
}
