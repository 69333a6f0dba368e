/*
 * Lists a tenant's address records and opens the detail screen to add or edit one. initView reads
 * the tenant, wires the add button and pull-to-refresh, and asks the presenter for page 1 with 10
 * items. The presenter answers through updateItem, which rebuilds the adapter and stops the
 * refresh spinner. Results from the detail screen are matched by request code and result code,
 * then show a toast and reload the list.
 */
package com.calravo.mine.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.calravo.mine.adapter.RIAdapter;
import com.calravo.mine.contract.RIContract;
import com.calravo.mine.presenter.RIPresenter;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.RI;
import com.valdenex.common.bean.RIList;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.RecyclerViewUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 收票地址管理
 */
public class RIListActivity extends BaseTitleActivity<RIPresenter> implements RIContract.View {

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.swipe_ly)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Page number sent to the presenter. Refresh resets it to 1, and nothing here moves it past 1.
     */
    private int pageNum = 1;

    RIAdapter adapter;

    /**
     * Request codes that are also passed as the detail screen's flag. EDIT being 2 is what puts
     * the detail screen into edit mode.
     */
    private final int ADD_NEW = 1;
    private final int EDIT = 2;
    private CompanyAuthInfo tenant;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ri_list;
    }

    @Nullable
    @Override
    protected RIPresenter createPresenter() {
        return new RIPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("\u6536\u7968\u5730\u5740\u7ba1\u7406");
        // Read from the extra set by getIntentFromTenantList. Its id is used right away below, so
        // the extra must be present.
        tenant = (CompanyAuthInfo) getIntent().getSerializableExtra("tenant");
        setRightText("\u65b0\u589e\u6536\u7968\u5730\u5740", ContextCompat.getColor(this, R.color.colorBlue), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(RIDetailActivity.getIntentFromTenantList(RIListActivity.this, ADD_NEW, tenant), ADD_NEW);
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh goes back to page 1 and reloads; updateItem stops the spinner when the
        // data arrives.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            pageNum = 1;
            mPresenter.getItemList(pageNum, 10, tenant.getTenantId());
        });
        mPresenter.getItemList(pageNum, 10, tenant.getTenantId());
    }

    public static Intent getIntent(Context context, List<RI> l) {
        return new Intent(context, RIListActivity.class).putExtra("data", (Serializable) l);
    }

    /**
     * A new adapter is built on every load instead of updating the old one. An empty view showing
     * the address image appears when the list is empty.
     */
    private void initRecyclerView(List<RIList> list) {
        adapter = new RIAdapter(this, list);
        RecyclerViewUtils.setRecyclerViewAdapter(this, recyclerView, adapter);
        View emptyView = View.inflate(this, R.layout.layout_empty, null);
        ImageView imageView = emptyView.findViewById(R.id.image_view);
        imageView.setImageResource(R.drawable.bg_empty_address);
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK with ADD_NEW means added, and RESULT_OK with EDIT means saved. 666 with EDIT
        // means deleted. Any other pair, such as a cancelled back press, shows nothing and does
        // not reload.
        if (resultCode == RESULT_OK && requestCode == ADD_NEW) {
            CommonToast.showShort("\u6dfb\u52a0\u6210\u529f");
            mPresenter.getItemList(pageNum, 10, tenant.getTenantId());
        } else if (resultCode == RESULT_OK && requestCode == EDIT) {
            CommonToast.showShort("\u4fdd\u5b58\u6210\u529f");
            mPresenter.getItemList(pageNum, 10, tenant.getTenantId());
        } else if (resultCode == 666 && requestCode == EDIT) {
            CommonToast.showShort("\u5220\u9664\u6210\u529f");
            mPresenter.getItemList(pageNum, 10, tenant.getTenantId());
        }
    }

    /**
     * 编辑地址
     */
    public void edit(RIList dataList) {
        // EDIT serves as both the flag and the request code, so the detail screen prefills
        // dataList and its result lands in the EDIT branches of onActivityResult.
        startActivityForResult(RIDetailActivity.getIntentFromTenantListEdit(RIListActivity.this, EDIT, tenant, dataList), EDIT);
    }

    @Override
    public void updateItem(RI item) {
        initRecyclerView(item.getList());
        // Stops the spinner after each load, whether the load started from a pull, a returning
        // result or initView.
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
    }

    public static Intent getIntentFromTenantList(Context context, CompanyAuthInfo tenant) {
        return new Intent(context, RIListActivity.class)
                .putExtra("tenant", tenant);
    }
}
