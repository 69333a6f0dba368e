/*
 * Drives the bank-account step of company real-name verification: it loads the tenant's details
 * and its corporate accounts, lets the user pick an account number, and on submit runs a chain of
 * server calls. The chain looks up bank details for the chosen bank name, asks for a random-amount
 * transfer to that card, re-reads the certification status, and opens the screen for that status.
 * The steps share state through fields: tenant (from the intent, then replaced by the server
 * copy), accountList, selectedBankName and bankDetailModel. Each of these is filled by an earlier
 * step before a later one reads it, and every request is registered through addDisposable.
 */
package com.calravo.mine.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.mine.R;
import com.calravo.mine.contract.ESCompanyContract;
import com.calravo.mine.presenter.ESCompanyPresenter;
import com.calravo.mine.requestbean.AddressInfoRequest;
import com.calravo.mine.requestbean.ESCompanyRequest;
import com.calravo.mine.widgets.ItemEditText;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.BankDetailModel;
import com.valdenex.common.bean.CompanyAccount;
import com.valdenex.common.bean.CompanyAccountList;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.User;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.common.widgets.picker.CustomPicker;

import java.util.List;

public class ESCompany2Activity extends BaseTitleActivity<ESCompanyPresenter> implements ESCompanyContract.View {

    @Nullable
    @Override
    protected ESCompanyPresenter createPresenter() {
        return new ESCompanyPresenter();
    }

    @BindView(R.id.my_tool_bar)
    CommonToolbar myToolBar;
    @BindView(R.id.custom_status)
    View customStatus;
    @BindView(R.id.bankno)
    ItemEditText bankno;
    @BindView(R.id.bankname)
    ItemEditText bankname;

    protected User user;
    /**
     * Read from the "tenant" intent extra in initView and replaced when getTenantDetail succeeds;
     * every request reads its tenant id, so the extra has to be present.
     */
    protected CompanyAuthInfo tenant;
    /**
     * Null until requestBank succeeds; the picker listener, updateView and nextStep all check it
     * for null or empty before use.
     */
    protected List<CompanyAccountList> accountList;

    /**
     * Set by requestGetBankInfoAddSubmit just before it calls requestTransferRandomAmount, which
     * reads it.
     */
    protected BankDetailModel bankDetailModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_es_company2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        hideToolbar();
        // Sizes the custom_status spacer to the status bar height so the layout's own toolbar sits
        // below it; the cast requires the spacer's parent to be a LinearLayout.
        float v = StatusBarUtil.getStatusBarHeight(this);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)customStatus.getLayoutParams();
        lp.height = (int) v;
        customStatus.setLayoutParams(lp);
        myToolBar.setTitle("企业实名认证")
                .leftClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Back closes this screen and opens the tenant list route instead of
                        // returning to the caller.
                        finish();
                        ARouter.getInstance().build("/mine/es_tenantList").navigation();
                    }
                });
        myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(0xffffffff);
        myToolBar.getTitle().setTextColor(0xffffffff);

        user = UserManager.getInstance().getUser();
        tenant = (CompanyAuthInfo)getIntent().getSerializableExtra("tenant");

        // Both requests start at once without waiting for each other, so requestBank uses the
        // tenant id from the intent.
        getTenantDetail();
        requestBank();
        // Both fields are made non-focusable and share one listener, so tapping either opens the
        // account picker instead of the keyboard.
        bankno.setFocusable(false);
        bankno.setClickable(true);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (accountList != null && accountList.size() > 0) {
                    // Options are the account numbers in list order, so index i of category
                    // matches index i of accountList; the picker starts on the first number.
                    String category[] = new String[accountList.size()];
                    for(int i = 0; i < accountList.size(); i++){
                        CompanyAccountList data = accountList.get(i);
                        category[i] = data.getBankNo();
                    }
                    CustomPicker.showOptionPicker(ESCompany2Activity.this, category, category[0], s -> {
                        bankno.setContent(s);
                        // getCategoryIndex returns the first match, so if two accounts share a
                        // number, the first one's bank name is used.
                        selectedBankName = accountList.get(getCategoryIndex(s, category)).getBankName();
                        // Names over 14 characters are shortened for display only: a 20-character
                        // name keeps characters 0 to 13 and gets "..." appended, giving 17
                        // characters. selectedBankName keeps the full name for the lookup.
                        if (accountList.get(getCategoryIndex(s, category)).getBankName().length() > 14) {
                            StringBuilder sb = new StringBuilder(accountList.get(getCategoryIndex(s, category)).getBankName());
                            sb.replace(14, accountList.get(getCategoryIndex(s, category)).getBankName().length(), "...");
                            bankname.setContent(sb.toString());
                        } else {
                            bankname.setContent(accountList.get(getCategoryIndex(s, category)).getBankName());
                        }
                    });
                } else {
                    CommonToast.showShort("当前会员尚未添加对公账户，请先完成对公账户设置");
                }
            }
        };
        bankno.setClickListenter(clickListener);
        bankname.setFocusable(false);
        bankname.setClickable(true);
        bankname.setClickListenter(clickListener);
    }

    /**
     * Preselects the first account once the list loads, with the same 14-character shortening the
     * picker uses, or warns that no corporate account exists.
     */
    private void updateView() {
        if (accountList != null && accountList.size() > 0) {
            bankno.setContent(accountList.get(0).getBankNo());
            selectedBankName = accountList.get(0).getBankName();
            if (accountList.get(0).getBankName().length() > 14) {
                StringBuilder sb = new StringBuilder(accountList.get(0).getBankName());
                sb.replace(14, accountList.get(0).getBankName().length(), "...");
                bankname.setContent(sb.toString());
            } else {
                bankname.setContent(accountList.get(0).getBankName());
            }
        } else {
            CommonToast.showShort("当前会员尚未添加对公账户，请先完成对公账户设置");
        }
    }

    /**
     * Linear search returning the index of the first element equal to data, or -1 when none
     * matches.
     */
    private int getCategoryIndex(String data, String category[]) {
        for(int i = 0; i<category.length; i++) {
            if (category[i].equals(data)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Asks for page 1 with page size 100, so at most the first 100 accounts reach the picker.
     */
    private void requestBank() {
        AddressInfoRequest requestobj = new AddressInfoRequest();
        requestobj.pageNum = 1;
        requestobj.pageSize = 100;
        requestobj.tenantId = tenant.getTenantId();
        addDisposable(Api.get().listBank(new BaseRequest<>(requestobj))
                .compose(new CustomTransformer<BaseResult<CompanyAccount>>())
                .subscribe(data -> {
                    // Only code 200 counts as success; any other code shows the server message and
                    // leaves accountList as it was.
                    if (data.code == 200) {
                        CompanyAccount company = data.data;
                        accountList = company.getList();
                        updateView();
                    } else {
                        CommonToast.showShort(data.msg);
                    }
                }));
    }

    /**
     * Full, untruncated bank name of the selected account, set by updateView or by the picker;
     * requestGetBankInfoAddSubmit sends it.
     */
    protected String selectedBankName;

    private void getTenantDetail() {
        addDisposable(Api.get().platformTenantDetail(new BaseRequest<Integer>(tenant.getTenantId()))
                .compose(new CustomTransformer<BaseResult<CompanyAuthInfo>>())
                .subscribe(data ->{
                    try {
                        // On success the intent's tenant is replaced by the server copy; an
                        // exception inside this handler is swallowed without a message.
                        if (data.code == 200 && data.data != null) {
                            tenant = data.data;
                        } else {
                            CommonToast.showShort(data.msg);
                        }
                    }catch (Exception ignored) {
                    }
                }));
    }

    /**
     * First link of the submit chain: fetch bank details by the selected bank name, store them,
     * then start the transfer request.
     */
    private void requestGetBankInfoAddSubmit() {
        addDisposable(Api.get().getBankInfo(new BaseRequest<String>(selectedBankName))
                .compose(new CustomTransformer<BaseResult<BankDetailModel>>())
                .subscribe(data ->{
                    try {
                        if (data.code == 200 && data.data != null) {
                            bankDetailModel = data.data;
                            requestTransferRandomAmount();
                        } else {
                            CommonToast.showShort(data.msg);
                        }
                    }catch (Exception ignored) {
                    }
                }));
    }

    private void requestTransferRandomAmount() {
        // The card number comes from the text shown in bankno, and the bank, city, province,
        // branch and cnapsCode come from the looked-up details. The tenant id is sent as a string.
        ESCompanyRequest requestobj = new ESCompanyRequest();
        requestobj.bank = bankDetailModel.getBankName();
        requestobj.cardNo = bankno.getContent().toString();
        requestobj.city = bankDetailModel.getCity();
        requestobj.cnapsCode = bankDetailModel.getJonesLangNumber();
        requestobj.province = bankDetailModel.getProvince();
        requestobj.subbranch = bankDetailModel.getBankFullName();
        requestobj.tenantId = String.valueOf(tenant.getTenantId());
        addDisposable(Api.get().transferRandomAmount(new BaseRequest<ESCompanyRequest>(requestobj))
                .compose(new CustomTransformer<BaseResult<Object>>())
                .subscribe(data ->{
                    try {
                        // Any 200 response moves on to the status check; the response body is not
                        // read.
                        if (data.code == 200) {
                            requestGetCertificationStatus();
                        } else {
                            CommonToast.showShort(data.msg);
                        }
                    }catch (Exception ignored) {
                    }
                }));
    }

    /**
     * Last link of the chain: fetch the current status, store it on tenant, then route by it.
     */
    private void requestGetCertificationStatus() {
        addDisposable(Api.get().getCertificationStatus(new BaseRequest<Integer>(tenant.getTenantId()))
                .compose(new CustomTransformer<BaseResult<String>>())
                .subscribe(data ->{
                    try {
                        if (data.code == 200) {
                            tenant.setCertificationStatus(data.data);
                            jumpActivity(tenant);
                        } else {
                            CommonToast.showShort(data.msg);
                        }
                    }catch (Exception ignored) {
                    }
                }));
    }

    /**
     * Maps status to screen and request code. Null or empty opens ESCompany1 (111), "1" opens
     * ESCompany5 with "success" (555), and "0" opens this screen again (222). "PAID" opens
     * ESCompany3 (333), "PAID_SUCCESS" opens ESCompany4 (444), and any other value opens
     * ESCompany5 with "fail" (555). This screen is not finished before it navigates.
     */
    private void jumpActivity(CompanyAuthInfo data) {
        if (data.getCertificationStatus() == null || data.getCertificationStatus().equals("")) {
            startActivityForResult(ESCompany1Activity.getIntentFromTenantList(ESCompany2Activity.this, data), 111);
        } else {
            if (data.getCertificationStatus().equals("1")) {
                startActivityForResult(ESCompany5Activity.getIntentFromTenantList(ESCompany2Activity.this, "success", data), 555);
            } else if (data.getCertificationStatus().equals("0")) {
                startActivityForResult(ESCompany2Activity.getIntentFromTenantList(ESCompany2Activity.this, data), 222);
            } else if (data.getCertificationStatus().equals("PAID")) {
                startActivityForResult(ESCompany3Activity.getIntentFromTenantList(ESCompany2Activity.this, data), 333);
            } else if (data.getCertificationStatus().equals("PAID_SUCCESS")) {
                startActivityForResult(ESCompany4Activity.getIntentFromTenantList(ESCompany2Activity.this, data), 444);
            } else {
                startActivityForResult(ESCompany5Activity.getIntentFromTenantList(ESCompany2Activity.this, "fail", data), 555);
            }
        }
    }


    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setDarkMode(this);
        return R.color.colorPrimary;
    }

    @OnClick({R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Submit only starts the chain when accounts have loaded; otherwise it shows the
                // same missing-account warning.
                nextStep();
                break;
        }
    }

    private void nextStep() {
        if (accountList != null && accountList.size() > 0) {
            requestGetBankInfoAddSubmit();
        } else {
            CommonToast.showShort("当前会员尚未添加对公账户，请先完成对公账户设置");
        }
    }

    @Override
    public void nextStep1Success() {

    }

    @Override
    public void nextStep1Fail() {

    }

    /**
     * The tenant goes under the "tenant" key that initView reads back with getSerializableExtra.
     */
    public static Intent getIntentFromTenantList(Context context, CompanyAuthInfo tenant){
        return new Intent(context, ESCompany2Activity.class)
                .putExtra("tenant", tenant);
    }
}
