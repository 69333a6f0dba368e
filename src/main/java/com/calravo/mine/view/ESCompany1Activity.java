/*
 * Shows the first step of company real-name certification for one tenant passed in the intent
 * extra "tenant". The three text fields are filled from that extra and locked, while a background
 * request fetches the tenant's detail and replaces tenant with the result. Submit disables itself
 * and hands tenant to ESCompanyPresenter. When nextStep1Success is called, the screen requests the
 * tenant's certification status, stores it on tenant, and opens the matching step with
 * startActivityForResult.
 */
package com.calravo.mine.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.calravo.mine.contract.ESCompanyContract;
import com.calravo.mine.presenter.ESCompanyPresenter;
import com.calravo.mine.widgets.ItemEditText;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.User;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.common.widgets.CustomTransformer;

/**
 * 企业实名认证
 */
public class ESCompany1Activity extends BaseTitleActivity<ESCompanyPresenter> implements ESCompanyContract.View {

    @BindView(R2.id.companyname)
    ItemEditText companyname;
    @BindView(R2.id.zhengjian)
    ItemEditText zhengjian;
    @BindView(R2.id.faren)
    ItemEditText faren;

    protected User user;
    /**
     * Starts as the intent extra; getTenantDetail may replace it with the server copy, and submit
     * and the status request use whatever it holds at that point.
     */
    protected CompanyAuthInfo tenant;

    @Override
    @Nullable
    protected ESCompanyPresenter createPresenter() {
        // Its nextStep(tenant) is driven by submit; results come back through the
        // ESCompanyContract.View callbacks below.
        return new ESCompanyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_es_company1;
    }

    @BindView(R2.id.custom_status)
    View customStatus;
    @BindView(R2.id.my_tool_bar)
    CommonToolbar myToolBar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        hideToolbar();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) customStatus.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        customStatus.setLayoutParams(layoutParams);

        myToolBar.setTitle("企业实名认证").leftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

                // Finishes and opens the tenant list route, so back returns there.
                ARouter.getInstance().build("/mine/es_tenantList").navigation();
            }
        });

        myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);
        myToolBar.getTitle().setTextColor(Color.WHITE);

        user = UserManager.getInstance().getUser();
        // The extra must be present; the lines below read tenant without a null check.
        tenant = (CompanyAuthInfo) getIntent().getSerializableExtra("tenant");

        // Asynchronous; the fields below are filled from the intent copy and are not refreshed
        // when the detail arrives.
        getTenantDetail();

        companyname.setContent(tenant.getTenantName());
        // Each field is shown but locked against editing.
        companyname.setEnabled(false);

        faren.setContent(tenant.getLegalPerson());
        faren.setEnabled(false);

        zhengjian.setContent(tenant.getTenantScc());
        zhengjian.setEnabled(false);
    }

    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setDarkMode(this);
        return R.color.colorPrimary;
    }

    @OnClick({R2.id.submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.submit) {
            nextStep();
        }
    }

    @Override
    public void nextStep1Fail() {
        // Re-enables submit so the user can retry.
        findViewById(R.id.submit).setEnabled(true);
    }

    @Override
    public void nextStep1Success() {
        // Re-enables submit before asking the server which step comes next.
        findViewById(R.id.submit).setEnabled(true);
        requestGetCertificationStatus();
    }

    private void nextStep() {
        // Stays disabled until one of the two callbacks runs, so repeated taps do not send a
        // second submit.
        findViewById(R.id.submit).setEnabled(false);
        mPresenter.nextStep(tenant);
    }

    private void requestGetCertificationStatus() {

        // Sends the tenant id. On a 200 response, data is stored as tenant's certification status
        // and then drives jumpActivity.
        addDisposable(Api.get().getCertificationStatus(new BaseRequest<>(tenant.getTenantId()))
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    try {
                        if (o.code == 200) {
                            tenant.setCertificationStatus(o.data);

                            jumpActivity(tenant);
                        } else {
                            // Non-200: shows the server message and stays on this screen.
                            CommonToast.showShort(o.msg);

                        }
                    } catch (Exception ignored) {

                    }
                }));
    }

    private void getTenantDetail() {

        // Only a 200 response with non-null data replaces tenant; failures are ignored and the
        // intent copy is kept.
        addDisposable(Api.get().platformTenantDetail(new BaseRequest<Integer>(tenant.getTenantId()))
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    try {

                        if (o.code == 200) {
                            if (o.data != null) {
                                tenant = o.data;

                            }
                        }
                    } catch (Exception ignored) {

                    }
                }));
    }

    private void jumpActivity(CompanyAuthInfo tenant) {
        // Routes by status: "0" opens ESCompany2Activity (request 222), "PAID" opens ESCompany3
        // (333), "PAID_SUCCESS" opens ESCompany4 (444), and "1" opens ESCompany5 with "success"
        // (555). Any other non-empty value opens ESCompany5 with "fail" (555).
        if (tenant.getCertificationStatus() != null && !tenant.getCertificationStatus().equals("")) {
            if (tenant.getCertificationStatus().equals("1")) {
                // 企业实名认证成功
                startActivityForResult(ESCompany5Activity.getIntentFromTenantList(this, "success", tenant), 555);
            } else if (tenant.getCertificationStatus().equals("0")) {
                startActivityForResult(ESCompany2Activity.getIntentFromTenantList(this, tenant), 222);
            } else if (tenant.getCertificationStatus().equals("PAID")) {
                startActivityForResult(ESCompany3Activity.getIntentFromTenantList(this, tenant), 333);
            } else if (tenant.getCertificationStatus().equals("PAID_SUCCESS")) {
                startActivityForResult(ESCompany4Activity.getIntentFromTenantList(this, tenant), 444);
            } else {
                startActivityForResult(ESCompany5Activity.getIntentFromTenantList(this, "fail", tenant), 555);
            }
        } else {
            // A null or empty status relaunches this activity with the same tenant under request
            // code 111.
            startActivityForResult(getIntentFromTenantList(this, tenant), 111);
        }
    }

    /**
     * Callers must pass a tenant, because initView reads it without a null check.
     */
    public static Intent getIntentFromTenantList(Context context, CompanyAuthInfo tenant) {
        return new Intent(context, ESCompany1Activity.class).putExtra("tenant", tenant);
    }
}
