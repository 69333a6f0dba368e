/*
 * Lists a tenant's mailboxes and launches the detail screen to add, edit or delete them. initView
 * reads the tenant, wires the add button and pull-to-refresh, and requests page 1 with 10 entries;
 * updateMail receives the result, rebuilds the adapter and stops the refresh spinner. Detail
 * screens are started with request code ADD_NEW or EDIT, and onActivityResult matches the request
 * with the result code (RESULT_OK or 666) to choose a toast and reload. Without a tenant extra,
 * initView returns before any button, listener or request is set up.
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
import com.calravo.mine.adapter.MailAdapter;
import com.calravo.mine.contract.MailContract;
import com.calravo.mine.presenter.MailPresenter;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.Mail;
import com.valdenex.common.bean.MailList;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.RecyclerViewUtils;

import java.io.Serializable;
import java.util.List;

public class MailListActivity extends BaseTitleActivity<MailPresenter> implements MailContract.View {

    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Replaced by a new instance on every load rather than updated.
     */
    MailAdapter adapter;
    private CompanyAuthInfo tenant;

    /**
     * Reset to 1 on refresh, and every request sends it with a page size of 10.
     */
    private int pageNum = 1;
    /**
     * Used both as the flag extra and as the request code; EDIT's value 2 matches the detail
     * screen's edit mode.
     */
    private final int ADD_NEW = 1;
    private final int EDIT = 2;

    @Nullable
    @Override
    protected MailPresenter createPresenter() {
        return new MailPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mail_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("邮箱管理");
        tenant = (CompanyAuthInfo) getIntent().getSerializableExtra("tenant");
        if (tenant == null) {
            return;
        }
        setRightText("新增邮箱", ContextCompat.getColor(MailListActivity.this, R.color.colorBlue), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(
                        MailDetailActivity.getIntentFromTenantList(
                                MailListActivity.this,
                                ADD_NEW,
                                tenant), ADD_NEW);
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Refresh always restarts from page 1.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            pageNum = 1;
            mPresenter.getMailList(pageNum, 10, Integer.valueOf(tenant.getTenantId()));
        });

        mPresenter.getMailList(pageNum, 10, Integer.valueOf(tenant.getTenantId()));
    }

    public static Intent getIntent(Context context, List<Mail> list) {
        return new Intent(context, MailListActivity.class)
                .putExtra("data", (Serializable) list);
    }

    private void initRecyclerView(List<MailList> data) {
        adapter = new MailAdapter(MailListActivity.this, data);
        RecyclerViewUtils.setRecyclerViewAdapter(this, recyclerView, adapter);

        // The adapter shows this view when the list is empty.
        View emptyView = View.inflate(this, R.layout.layout_empty, null);
        ImageView imageView = emptyView.findViewById(R.id.image_view);
        imageView.setImageResource(R.drawable.bg_empty_address);
        adapter.setEmptyView(emptyView);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each handled pair reloads the same page; a cancelled result or any other code does
        // nothing.
        if (resultCode == RESULT_OK && requestCode == ADD_NEW) {
            CommonToast.showShort("添加成功");
            mPresenter.getMailList(pageNum, 10, Integer.valueOf(tenant.getTenantId()));
        } else if (resultCode == RESULT_OK && requestCode == EDIT) {
            CommonToast.showShort("保存成功");
            mPresenter.getMailList(pageNum, 10, Integer.valueOf(tenant.getTenantId()));
        } else if (resultCode == 666 && requestCode == EDIT) {
            CommonToast.showShort("删除成功");
            mPresenter.getMailList(pageNum, 10, Integer.valueOf(tenant.getTenantId()));
        }
    }

    /**
     * Opens an existing entry in edit mode; its result comes back to onActivityResult under EDIT.
     */
    public void edit(MailList item) {
        startActivityForResult(
                MailDetailActivity.getIntentFromTenantListEdit(
                        MailListActivity.this,
                        EDIT,
                        tenant,
                        item), EDIT);
    }


    @Override
    public void updateMail(Mail list) {
        // Creates a fresh adapter for every response.
        initRecyclerView(list.getList());

        // Checked because the view may be gone when a late response arrives.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 启动自身
     *
     * @param tenant  租户信息
     */
    public static Intent getIntentFromTenantList(Context context, CompanyAuthInfo tenant) {
        return new Intent(context, MailListActivity.class)
                .putExtra("tenant", tenant);
    }


}
