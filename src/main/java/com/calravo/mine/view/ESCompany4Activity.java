/*
 * Collects the amount the company received and checks it is not empty, then sends it with the
 * tenant id to the server. On code 200 the tenant is marked verified and passed to the result
 * screen; otherwise the server's message is toasted. The tenant arrives as a serializable extra
 * packed by getIntentFromTenantList and is read in initView, before any submit. The back button
 * closes this screen and opens the company list by its route.
 */
package com.calravo.mine.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.calravo.mine.requestbean.ESAmountRequest;
import com.calravo.mine.widgets.ItemEditText;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.common.widgets.CustomTransformer;

/**
 * Fourth step of enterprise verification: the transfer has arrived, and the amount the company
 * received is entered and checked (verifyRandomAmount); a right amount verifies the company.
 */
public class ESCompany4Activity extends BaseTitleActivity<ESCompanyPresenter> implements ESCompanyContract.View {

    @BindView(R2.id.my_tool_bar)
    CommonToolbar myToolBar;
    @BindView(R2.id.custom_status)
    View customStatus;
    @BindView(R2.id.amount)
    ItemEditText amount;

    /**
     * The company under verification: its id goes into the request, and its status is changed
     * before it is passed on.
     */
    protected CompanyAuthInfo tenant;

    @Nullable
    @Override
    protected ESCompanyPresenter createPresenter() {
        return new ESCompanyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_es_company4;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        hideToolbar();
        // The spacer takes the status bar's height so that the custom toolbar, which replaces the
        // hidden base toolbar, sits below the bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) customStatus.getLayoutParams();
        lp.height = StatusBarUtil.getStatusBarHeight(this);
        customStatus.setLayoutParams(lp);
        myToolBar.setTitle("企业实名认证").leftClick(v -> {
            finish();
            // Opened by route with no list passed, the company list fetches the companies from the
            // server itself.
            ARouter.getInstance().build("/mine/es_tenantList").navigation();
        });
        myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);
        myToolBar.getTitle().setTextColor(Color.WHITE);
        tenant = (CompanyAuthInfo) getIntent().getSerializableExtra("tenant");
    }

    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setDarkMode(this);
        return R.color.colorPrimary;
    }

    @OnClick(R2.id.submit)
    public void onViewClicked() {
        // Only emptiness is checked here; the amount's format is left to the server.
        if (TextUtils.isEmpty(amount.getContent())) {
            CommonToast.showShort("请输入收到的打款金额");
            return;
        }
        ESAmountRequest request = new ESAmountRequest();
        // The id is sent as text, whatever numeric type getTenantId returns.
        request.tenantId = String.valueOf(tenant.getTenantId());
        request.amount = amount.getContent();
        addDisposable(Api.get().verifyRandomAmount(new BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (data.code == 200) {
                        // "1" is the verified state the company list reads, so the copy passed on
                        // to the result screen counts as verified.
                        tenant.setCertificationStatus("1");
                        // The result screen gets "success" and this updated tenant, whose name it
                        // shows under the headline.
                        startActivityForResult(ESCompany5Activity.getIntentFromTenantList(this, "success", tenant), 555);
                    } else {
                        CommonToast.showShort(data.msg);
                    }
                }));
    }

    @Override
    public void nextStep1Success() {

    }

    @Override
    public void nextStep1Fail() {

    }

    public static Intent getIntentFromTenantList(Context context, CompanyAuthInfo tenant) {
        return new Intent(context, ESCompany4Activity.class)
                .putExtra("tenant", tenant);
    }
}
