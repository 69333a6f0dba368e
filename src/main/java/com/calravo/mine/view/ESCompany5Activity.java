/*
 * Shows the outcome of enterprise verification from two extras: the "status" string picks the
 * success or failure picture and headline, and the "tenant" supplies the company name beneath
 * them. The done button and the toolbar's back arrow run the same handler, which closes this
 * screen and opens the company list by its route.
 */
package com.calravo.mine.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.core.basemvp.BasePresenter;

/**
 * The result of enterprise verification: "success" for a verified company, "fail" for one the
 * verification refused. Done goes back to the company list.
 */
public class ESCompany5Activity extends BaseTitleActivity {

    @BindView(R2.id.my_tool_bar)
    CommonToolbar myToolBar;
    @BindView(R2.id.custom_status)
    View customStatus;
    @BindView(R2.id.img)
    ImageView img;
    @BindView(R2.id.result)
    TextView result;
    @BindView(R2.id.tips)
    TextView tips;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_es_company5;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        hideToolbar();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) customStatus.getLayoutParams();
        lp.height = StatusBarUtil.getStatusBarHeight(this);
        customStatus.setLayoutParams(lp);
        // Back goes through the done handler, so it also returns to the company list rather than
        // to the previous step.
        myToolBar.setTitle("企业实名认证").leftClick(v -> onViewClicked());
        myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);
        myToolBar.getTitle().setTextColor(Color.WHITE);

        CompanyAuthInfo tenant = (CompanyAuthInfo) getIntent().getSerializableExtra("tenant");
        // Any status other than "success", including a missing one, shows the failure state;
        // comparing from the literal avoids a null check.
        boolean success = "success".equals(getIntent().getStringExtra("status"));
        img.setImageResource(success ? R.drawable.es_result_success : R.drawable.es_result_fail);
        result.setText(success ? "企业实名认证成功" : "企业实名认证失败");
        // Without a tenant, the tips line is left empty.
        tips.setText(tenant == null ? "" : tenant.getTenantName());
    }

    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setDarkMode(this);
        return R.color.colorPrimary;
    }

    @OnClick(R2.id.submit)
    public void onViewClicked() {
        finish();
        // No companies are passed along, so the list asks the server for them instead of reusing
        // an earlier list.
        ARouter.getInstance().build("/mine/es_tenantList").navigation();
    }

    /**
     * The status is expected to be "success" or "fail"; the tenant is stored as a serializable
     * extra and may be null.
     */
    public static Intent getIntentFromTenantList(Context context, String status, CompanyAuthInfo tenant) {
        return new Intent(context, ESCompany5Activity.class)
                .putExtra("status", status)
                .putExtra("tenant", tenant);
    }
}
