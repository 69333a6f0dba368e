/*
 * Lists a company's corporate bank accounts and opens CompanyAccountDetailActivity to add or edit
 * them. initView needs a CompanyAuthInfo under "tenant"; without it, no add button, refresh
 * listener or load is set up. Each load asks the presenter for page 1 with 10 rows for the
 * tenant's id, whether at start, on swipe-to-refresh or after a detail screen returns success. The
 * presenter's updateItem callback then rebuilds the adapter from the result. The request codes
 * ADD_NEW and EDIT tell onActivityResult which kind of return to report.
 */
package com.calravo.mine.view;

import android.app.Activity;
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
import com.calravo.mine.adapter.CompanyAccountAdapter;
import com.calravo.mine.contract.CompanyAccountContract;
import com.calravo.mine.presenter.CompanyAccountPresenter;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.CompanyAccount;
import com.valdenex.common.bean.CompanyAccountList;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.RecyclerViewUtils;

import java.io.Serializable;
import java.util.List;

public class CompanyAccountListActivity extends BaseTitleActivity<CompanyAccountPresenter> implements CompanyAccountContract.View {

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    CompanyAccountAdapter adapter;

    /**
     * Set to 1 at start and on refresh, and never changed anywhere else in this class.
     */
    private int pageNum = 1;

    private CompanyAuthInfo tenant;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private final int ADD_NEW = 1;
    private final int EDIT = 2;

    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_account_list;
    }

    @Nullable
    @Override
    protected CompanyAccountPresenter createPresenter() {
        return new CompanyAccountPresenter();
    }

    @Override
    protected void initView(Bundle state) {
        ButterKnife.bind(this);
        getToolbar().setTitle("对公账户管理");


        tenant = (CompanyAuthInfo) getIntent().getSerializableExtra("tenant");
        // This return comes before the add button, the refresh listener and the first load are set
        // up.
        if (tenant == null) {
            return;
        }


        setRightText("新增对公账户", ContextCompat.getColor(this, R.color.colorBlue), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(CompanyAccountDetailActivity.getIntentFromTenantList(CompanyAccountListActivity.this, 1, tenant), ADD_NEW);

            }
        });


        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Refresh resets to page 1 and reloads; the spinner is switched off in updateItem.
        swipeRefreshLayout.setOnRefreshListener(() ->{
            pageNum = 1;
            // getTenantId is parsed with Integer.valueOf, so a non-numeric id throws
            // NumberFormatException.
            mPresenter.getItemList(pageNum, 10, Integer.valueOf(tenant.getTenantId()));
        });



        // 默认十条数据
        mPresenter.getItemList(pageNum, 10, Integer.valueOf(tenant.getTenantId()));


    }

    /**
     * The cast to Serializable fails at runtime if the given List implementation is not
     * serializable.
     */
    public static Intent getIntent(Context context, List<CompanyAccount> itemList) {
        return new Intent(context, CompanyAccountListActivity.class).putExtra("data", (Serializable) itemList);
    }

    /**
     * Each call creates and attaches a new adapter with its own empty-state view rather than
     * updating the old one, so every reload replaces the whole list display.
     */
    private void initRecyclerView(List<CompanyAccountList> questionClassifyResult) {

        adapter = new CompanyAccountAdapter(this, questionClassifyResult);

        RecyclerViewUtils.setRecyclerViewAdapter(this, recyclerView, adapter);
        View emptyView = View.inflate(this, R.layout.layout_empty, null);
        ImageView imageView = emptyView.findViewById(R.id.image_view);

        imageView.setImageResource(R.drawable.bg_empty_address);
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from ADD_NEW reports an add, RESULT_OK from EDIT a save, and 666 from EDIT a
        // delete; each shows a toast and reloads page 1. Any other combination, such as
        // RESULT_CANCELED when the user backs out, does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == ADD_NEW) {
            CommonToast.showShort("添加成功");
            mPresenter.getItemList(pageNum, 10, Integer.valueOf(tenant.getTenantId()));
        } else if (resultCode == Activity.RESULT_OK && requestCode == EDIT) {
            CommonToast.showShort("保存成功");
            mPresenter.getItemList(pageNum, 10, Integer.valueOf(tenant.getTenantId()));
        } else if (resultCode == 666 && requestCode == EDIT) { // 删除
            CommonToast.showShort("删除成功");
            mPresenter.getItemList(pageNum, 10, Integer.valueOf(tenant.getTenantId()));
        }
    }

    /**
     * Opens the detail screen in edit mode (flag 2) for the given account; the method is public so
     * it can be called from outside this class.
     */
    public void edit(CompanyAccountList item) {
        startActivityForResult(CompanyAccountDetailActivity.getIntentFromTenantListEdit(this, 2, tenant, item), EDIT);
    }

    @Override
    public void updateItem(CompanyAccount item) {
        // item.getList() becomes the adapter's data; the null check guards against
        // swipeRefreshLayout not being bound.
        initRecyclerView(item.getList());
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public static Intent getIntentFromTenantList(Context context, CompanyAuthInfo item) {
        return new Intent(context, CompanyAccountListActivity.class)
                .putExtra("tenant", item);
    }


}
