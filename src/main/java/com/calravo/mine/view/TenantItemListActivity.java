/*
 * Shows the menu for one company membership, read from the "tenant" extra, and wires each row to
 * the screen that handles that part. Setup stops early when the extra is missing. Otherwise it
 * shortens a long company name for the title and shows a "set as default" action when the tenant
 * isn't the default. It then calls changeMyTenant with the tenant id. Rows open detail, mail,
 * account, invoice, billing and address screens. Leaving the company needs a confirmation and then
 * goes to the presenter. The presenter reports back through setDefaultSuccess, which returns
 * RESULT_OK and closes, or outSuccess, which opens a result screen.
 */
package com.calravo.mine.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.calravo.mine.contract.TenantItemListContract;
import com.calravo.mine.presenter.TenantItemListPresenter;
import com.calravo.mine.widgets.ItemSetting;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.CompanyAuthInfo;

public class TenantItemListActivity extends BaseTitleActivity<TenantItemListPresenter> implements TenantItemListContract.View {

    @BindView(R2.id.tenantdetail)
    ItemSetting tenantdetail;
    @BindView(R2.id.mail)
    ItemSetting mail;
    @BindView(R2.id.companyaccount)
    ItemSetting companyaccount;
    @BindView(R2.id.receiptinvoice)
    ItemSetting receiptinvoice;
    @BindView(R2.id.billing)
    ItemSetting billing;
    @BindView(R2.id.address)
    ItemSetting address;
    private int size = SizeUtils.dp2px(60);

    /**
     * Filled in initView from the intent; every row handler and presenter call below reads it.
     */
    protected CompanyAuthInfo tenant;

    @Nullable
    @Override
    protected TenantItemListPresenter createPresenter() {
        return new TenantItemListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tenant_item_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        tenant = (CompanyAuthInfo) getIntent().getSerializableExtra("tenant");
        // Without the extra, the title, the default action and the changeMyTenant call are all
        // skipped.
        if (tenant == null) return;

        // A name over 10 characters keeps its first 9 characters and its last one, with "..."
        // between. For "ABCDEFGHIJKL" (12), replace(9, 11, "...") gives "ABCDEFGHI...L".
        if (tenant.getTenantName().toString().length() > 10) {
            StringBuilder cName = new StringBuilder(tenant.getTenantName());
            cName.replace(9, tenant.getTenantName().toString().length() - 1, "...");
            getToolbar().setTitle(cName.toString());
        } else {
            getToolbar().setTitle(tenant.getTenantName().toString());
        }
        // The right-side action appears only when isDefault is not "1"; tapping it sends the
        // tenant id to the presenter.
        if (!tenant.getIsDefault().equals("1")) {
            setRightText("设为默认", ContextCompat.getColor(this, R.color.colorBlue), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.changeDefaultTenant(tenant.getTenantId());
                }
            });
        }

        // Runs each time the screen is set up, with the id of the tenant passed in.
        mPresenter.changeMyTenant(tenant.getTenantId());
    }

    @Override
    public void setDefaultSuccess() {
        // No data is attached; the caller only learns that the default changed.
        setResult(RESULT_OK, null);
        finish();
    }

    @Override
    public void outSuccess() {
        startActivity(new Intent(TenantItemListActivity.this, CompanyAuthResultActivity.class)
                .putExtra("title", "退出会员")
                .putExtra("content", "公司管理员将会对您的申请进行审核，请您耐心等待")
        );
    }

    /**
     * Each branch but address passes the current tenant on to the next screen. The address list
     * gets a plain intent.
     */
    @OnClick({R2.id.tenantdetail, R2.id.mail, R2.id.companyaccount, R2.id.receiptinvoice, R2.id.billing, R2.id.address, R2.id.logout})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tenantdetail) {
            startActivity(CompanyAuthorizationActivity.getIntentFromTenantList(this, 2, tenant));
        } else if (view.getId() == R.id.mail) {
            startActivity(MailListActivity.getIntentFromTenantList(this, tenant));
        } else if (view.getId() == R.id.companyaccount) {
            startActivity(CompanyAccountListActivity.getIntentFromTenantList(this, tenant));
        } else if (view.getId() == R.id.receiptinvoice) {
            startActivity(RIListActivity.getIntentFromTenantList(this, tenant));
        } else if (view.getId() == R.id.billing) {
            startActivity(BillingListActivity.getIntentFromTenantList(this, tenant));
        } else if (view.getId() == R.id.address) {
            startActivity(new Intent(this, AddressInfoListActivity.class));
        } else if (view.getId() == R.id.logout) {
            // The negative button has an empty handler, so it only closes the dialog. Only the
            // positive button calls outUser.
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("您确定退出此公司会员吗？")
                    .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton("立即退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPresenter.outUser(tenant);
                        }
                    })
                    .show();
        }
    }

    /**
     * Packs the extras this screen expects. initView reads "tenant" back with
     * getSerializableExtra.
     */
    public static Intent getIntentFromTenantList(Context context, int flag, CompanyAuthInfo companyAuthInfo) {
        return new Intent(context, TenantItemListActivity.class)
                .putExtra("flag", flag)
                .putExtra("tenant", companyAuthInfo);
    }
}
