/*
 * Lists the merchants passed in as a serializable "data" extra and opens the detail screen for a
 * tapped row by routing with that merchant's credit code. The toolbar is hidden, and the layout's
 * own back and search views take its place through onViewClicked. MerchantPresenter is created but
 * is not given any data from here.
 */
package com.calravo.shoppingmall.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.shoppingmall.R;
import com.calravo.shoppingmall.R2;
import com.calravo.shoppingmall.contract.MerchantContract;
import com.calravo.shoppingmall.presenter.MerchantPresenter;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.adapter.MerchantAdapter;
import com.valdenex.common.bean.Merchant;
import com.valdenex.common.utils.RecyclerViewUtils;

import java.util.List;

@Route(path = "/shoppingmall/merchant_list")
public class MerchantListActivity extends BaseTitleActivity<MerchantPresenter>
implements MerchantContract.View{

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    MerchantAdapter mAdapter;

    @Nullable
    @Override
    protected MerchantPresenter createPresenter() {
        return new MerchantPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_list;
    }

    @Override
    protected void initView(Bundle bundle) {
        ButterKnife.bind(this);
        hideToolbar();
        initData();
    }

    /**
     * The same list object backs the adapter and the click lambda, so a clicked position indexes
     * the row that was shown. The cast from the extra is unchecked.
     */
    private void initData(){
        List<Merchant> merchants = (List<Merchant>) getIntent().getSerializableExtra("data");
        mAdapter = new MerchantAdapter(merchants);
        RecyclerViewUtils.setRecyclerViewAdapterWith1DP(this, recyclerView, mAdapter);
        // The route path matches MerchantDetailActivity's @Route, and the "data" string is the
        // first source that screen reads for its credit code.
        mAdapter.setOnItemClickListener((adapter, view, position) -> ARouter.getInstance().build("/shoppingmall/merchant_detail")
                .withString("data", merchants.get(position).getCreditCode())
                .navigation());
    }

    @OnClick({R2.id.ll_back, R2.id.search})
    public void onViewClicked(View view) {
        // Back closes this screen; search starts SearchActivity on top of it.
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.search) {
            startActivity(new Intent(this, SearchActivity.class));
        }
    }

    @Override
    public void updateList() {

    }
}
