package com.calravo.mine.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.calravo.mine.widgets.ItemESCompanyList;
import com.valdenex.common.ActivityPath;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.User;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.core.basemvp.BasePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业实名认证: the companies of the user, one row each with its verification state; a tap goes on
 * to the company's first step. Opened from ESActivity with the user's companies, and by its route
 * from the steps' back button, where it takes them from the signed-in user.
 */
@Route(path = ActivityPath.ES_TENANTLIST)
public class ESCompanyAuthTenantListActivity extends BaseTitleActivity {

    @BindView(R2.id.custom_status)
    View customStatus;
    @BindView(R2.id.my_tool_bar)
    CommonToolbar myToolBar;
    @BindView(R2.id.list)
    LinearLayout list;
    @BindView(R2.id.empty)
    View empty;

    protected List<CompanyAuthInfo> tenants;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_es_company_tenant_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        hideToolbar();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) customStatus.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        customStatus.setLayoutParams(layoutParams);
        myToolBar.setTitle("企业实名认证").leftClick(v -> finish());
        myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);
        myToolBar.getTitle().setTextColor(Color.WHITE);

        tenants = (List<CompanyAuthInfo>) getIntent().getSerializableExtra("data");
        if (tenants == null) {
            User user = UserManager.getInstance().getUser();
            tenants = user == null ? null : user.getTenantList();
        }
        if (tenants == null || tenants.isEmpty()) {
            empty.setVisibility(View.VISIBLE);
            return;
        }
        empty.setVisibility(View.GONE);
        for (CompanyAuthInfo tenant : tenants) {
            ItemESCompanyList item = new ItemESCompanyList(this);
            item.setContent(tenant.getTenantName());
            // "1" verified; the steps' states (0, PAID, PAID_SUCCESS) are under way
            boolean verified = "1".equals(tenant.getCertificationStatus());
            item.setQiyeShow(verified);
            item.setStatus(verified ? "已认证" : "去认证");
            item.setOnClickListener(v -> startActivity(ESCompany1Activity.getIntentFromTenantList(this, tenant)));
            list.addView(item);
        }
    }

    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setDarkMode(this);
        return R.color.colorPrimary;
    }

    public static Intent getIntent(Context context, List<CompanyAuthInfo> tenants) {
        return new Intent(context, ESCompanyAuthTenantListActivity.class)
                .putExtra("data", tenants == null ? null : (Serializable) new ArrayList<>(tenants));
    }
}
