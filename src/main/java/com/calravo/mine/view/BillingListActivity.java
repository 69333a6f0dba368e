/*
 * Shows a tenant's invoice records in a pull-to-refresh list and opens BillingDetailActivity to
 * add or edit one. initView reads the tenant extra and asks the presenter for page 1 with 10 items
 * per page. The presenter's updateItem callback rebuilds the adapter and stops the refresh
 * spinner. When the list is empty, a toolbar action for adding a record appears, and results from
 * the detail screen trigger a toast and a reload.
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
import com.calravo.mine.adapter.BillingAdapter;
import com.calravo.mine.contract.BillingContract;
import com.calravo.mine.presenter.BillingListPresenter;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.Billing;
import com.valdenex.common.bean.BillingList;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.RecyclerViewUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 开票信息管理类
 * <p>
 * 显示开票信息列表
 *
 */
public class BillingListActivity extends BaseTitleActivity<BillingListPresenter> implements BillingContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Replaced on every load, so the list shows only the page most recently fetched.
     */
    BillingAdapter adapter;

    //页数
    private int pageNum = 1;

    /**
     * Request codes that also serve as the flag extra; EDIT equals 2, the value
     * BillingDetailActivity treats as edit mode.
     */
    private final int ADD_NEW = 1;
    private final int EDIT = 2;

    private CompanyAuthInfo tenant;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Nullable
    @Override
    protected BillingListPresenter createPresenter() {
        return new BillingListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_billing_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("开票信息管理");
        tenant = (CompanyAuthInfo) getIntent().getSerializableExtra("tenant");
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(() -> {
            //执行刷新操作
            pageNum = 1;
            // Pull-to-refresh resets to page 1 before reloading.
            mPresenter.getItemList(pageNum, 10, tenant.getTenantId());
        });
        mPresenter.getItemList(pageNum, 10, tenant.getTenantId());
    }

    // 提供给外部跳转来使用的入口
    public static Intent getIntent(Context context, List<Billing> itemList) {
        Intent intent = new Intent(context, BillingListActivity.class);
        intent.putExtra("data", (Serializable) itemList);
        return intent;
    }

    /**
     * 绑定adapter
     */
    private void initRecyclerView(List<BillingList> itemList) {

        // The add action is installed only when the list is null or empty, so a tenant that
        // already has records gets no add button from here.
        if (itemList == null || itemList.size() <= 0) {
            setRightText("新增开票信息", ContextCompat.getColor(this, R.color.colorBlue),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(BillingDetailActivity.getIntentFromTenantList(BillingListActivity.this,
                                    ADD_NEW, tenant), ADD_NEW);
                        }
                    });
        }


        // A new adapter is built on each load and replaces the previous one in the RecyclerView.
        adapter = new BillingAdapter(this, itemList);

        // 绑定adapter
        RecyclerViewUtils.setRecyclerViewAdapter(this, recyclerView, adapter);

        // 设置空数据时显示的视图
        View view = View.inflate(this, R.layout.layout_empty, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
        imageView.setImageResource(R.drawable.bg_empty_address);
        // Shown by the adapter when itemList has no rows.
        adapter.setEmptyView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each accepted result reloads the current page with a matching toast; result code 666
        // after EDIT is handled as a deletion.
        if (resultCode == Activity.RESULT_OK && requestCode == ADD_NEW) {
            CommonToast.showShort("添加成功");
            mPresenter.getItemList(pageNum, 10, tenant.getTenantId());
        } else if (resultCode == Activity.RESULT_OK && requestCode == EDIT) {
            CommonToast.showShort("保存成功");
            mPresenter.getItemList(pageNum, 10, tenant.getTenantId());
        } else if (resultCode == 666 && requestCode == EDIT) {
            CommonToast.showShort("删除成功");
            mPresenter.getItemList(pageNum, 10, tenant.getTenantId());
        }
    }

    /**
     * 编辑
     */
    public void edit(BillingList info) {
        // Opens the detail screen in edit mode for the given record; its result arrives in
        // onActivityResult under EDIT.
        startActivityForResult(BillingDetailActivity.getIntentFromTenantListEdit(BillingListActivity.this,
                EDIT, tenant, info), EDIT);
    }

    @Override
    public void updateItem(Billing itemList) {
        initRecyclerView(itemList.getList());
        // Stops the spinner after both the first load and pull-to-refresh reloads.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The tenant extra is required, because initView and every reload call getTenantId on it.
     */
    public static Intent getIntentFromTenantList(Context context, CompanyAuthInfo tenant) {
        return new Intent(context, BillingListActivity.class)
                .putExtra("tenant", tenant);
    }
}
