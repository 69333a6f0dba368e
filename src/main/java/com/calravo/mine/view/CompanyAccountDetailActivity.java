/*
 * Shows a form for one corporate bank account (bank full name, account number, purpose) that
 * either adds a new account or edits an existing one, depending on the integer "flag" extra.
 * initView reads the extras and sets up the mode. The save button or the toolbar text then runs
 * saveItem or updateItem, which validate the three EditTexts, copy them into the shared itemList
 * and hand it, with tenant, to the presenter. Purpose is chosen from the fixed category array
 * through an option picker, and selectBankNameList can fill the bank name from a server lookup.
 * The presenter calls back saveSuccess, updateSuccess or deleteSuccess, and each sets a result
 * code for the caller and finishes.
 */
package com.calravo.mine.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.calravo.mine.contract.CompanyAccountDetailContract;
import com.calravo.mine.presenter.CompanyAccountDetailPresenter;
import com.calravo.mine.requestbean.CompanyAccountRequest;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.CompanyAccount;
import com.valdenex.common.bean.CompanyAccountList;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.common.widgets.picker.CustomPicker;

import java.util.regex.Pattern;

public class CompanyAccountDetailActivity extends BaseTitleActivity<CompanyAccountDetailPresenter> implements CompanyAccountDetailContract.View {

    @BindView(R2.id.bankname)
    EditText bankname;
    @BindView(R2.id.bankno)
    EditText bankno;
    @BindView(R2.id.purpose)
    EditText purpose;

    /**
     * Mode read from the "flag" extra: 2 means edit, and any other value, including the default 0
     * when the extra is absent, means add.
     */
    private int status;

    /**
     * Account object that saveItem, updateItem and the delete dialog all pass to the presenter; in
     * edit mode it is the object from the "list" extra, so fields this form does not set keep the
     * values they arrived with.
     */
    private CompanyAccountList itemList;

    /**
     * Company the account belongs to, read from the "tenant" extra and passed to the presenter on
     * save and update; it stays null if the extra is missing.
     */
    private CompanyAuthInfo tenant;



    @Nullable
    @Override
    protected CompanyAccountDetailPresenter createPresenter() {
        return new CompanyAccountDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_account_detail;
    }

    @Override
    protected void initView(Bundle state) {
        ButterKnife.bind(this);

        status = getIntent().getIntExtra("flag", 0);
        // Edit mode pre-fills the fields from the passed item, shows the delete button, hides the
        // save button and moves saving to the toolbar text, which calls updateItem instead of
        // saveItem.
        if (status == 2) {
            getToolbar().setTitle("编辑对公账户");
            // Flag 2 requires a CompanyAccountList under "list", as getIntentFromTenantListEdit
            // supplies.
            itemList = (CompanyAccountList) getIntent().getSerializableExtra("list");
            bankname.setText(itemList.getBankName());
            bankno.setText(itemList.getBankNo());
            purpose.setText(itemList.getPurpose());
            findViewById(R.id.delete).setVisibility(View.VISIBLE);
            findViewById(R.id.save).setVisibility(View.GONE);
            setRightText("保存", ContextCompat.getColor(this, R.color.colorBlue), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateItem();
                }
            });
        } else {
            getToolbar().setTitle("新增对公账户");
            // Add mode starts from an empty object that saveItem fills in.
            itemList = new CompanyAccountList();
            findViewById(R.id.delete).setVisibility(View.GONE);
            findViewById(R.id.save).setVisibility(View.VISIBLE);

        }

        tenant = (CompanyAuthInfo) getIntent().getSerializableExtra("tenant");
        if (tenant == null) {
            return;
        }

    }


    /**
     * Sends the current bank name text as bankFullName and asks for page 1 with a page size of
     * 99999, so a single request covers the whole result, then lists the names in a picker. The
     * picker opens only when the response code is 200; other codes, and any exception thrown while
     * building the picker, end without feedback.
     */
    public void selectBankNameList(){
        CompanyAccountRequest request = new CompanyAccountRequest();
        request.bankFullName = bankname.getText().toString();
        request.pageNum = "1";
        request.pageSize = "99999";

        addDisposable(Api.get().getBankingOutletLst(new com.valdenex.common.basebean.BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe(result -> {
                    try {
                        if (result.code == 200) {
                            CompanyAccount ca = result.data;
                            showSelectBC(ca);
                        }
                    } catch (Exception e) {

                    }
        }));
    }

    /**
     * Builds an array of bank full names in list order and opens an option picker with the first
     * name preselected; the chosen name replaces the bank name text. The local array shadows the
     * category field, so it has no effect on purpose validation.
     */
    private void showSelectBC(CompanyAccount ca) {
        String[] category = new String[ca.getList().size()];
        for (int i = 0; i < ca.getList().size(); i++) {
            CompanyAccountList list = ca.getList().get(i);
            category[i] = list.getBankFullName();
        }
        CustomPicker.showOptionPicker(this, category, category[0], new CustomPicker.OnLinstener() {
            @Override
            public void onOptionPickedListener(String date) {
                bankname.setText(date);
            }
        });
    }

    /**
     * True for null or zero-length text; whitespace-only text such as " " counts as a value.
     */
    private boolean isEmptyValue(String str) {

        return str == null || str.equals("");
    }


    /**
     * Accepts an optional leading + or - followed by one or more digits and nothing else: "0123"
     * and "-5" pass, "12a" and "" fail. The pattern is compiled again on every call.
     */
    public static boolean isInteger(String str) {

        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");

        return pattern.matcher(str).matches();

    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: bank name present,
     * bank name at most 50 characters, account number present, account number matching isInteger,
     * then a valid purpose. Only when all of them pass are the three values copied into itemList
     * and sent to the presenter with tenant.
     */
    private void saveItem() {
        if (isEmptyValue(bankname.getText().toString())) {
            CommonToast.showShort("请您输入开户行全称");
            return;
        }
        if (bankname.getText().toString().length() > 50) {
            CommonToast.showShort("开户行全称不超过50字");
            return;
        }
        if (isEmptyValue(bankno.getText().toString())) {
            CommonToast.showShort("请您输入对公账户");
            return;
        }
        if (!isInteger(bankno.getText().toString())) {
            CommonToast.showShort("对公账户必须为数字");
            return;
        }
        // Purpose must equal one of the three category entries exactly, so text that differs from
        // them, even by a space, is rejected.
        if(isEmptyValue(purpose.getText().toString())|| (!(purpose.getText().toString().equals(category[0])||purpose.getText().toString().equals(category[1])||purpose.getText().toString().equals(category[2])))){
            CommonToast.showShort("请您选择用途");
            return;
        }

        itemList.setBankName(bankname.getText().toString());
        itemList.setBankNo(bankno.getText().toString());
        itemList.setPurpose(purpose.getText().toString());

        mPresenter.saveItem(itemList, tenant);

    }


    /**
     * Runs the same checks as saveItem, except that purpose only has to be non-empty and need not
     * match a category entry, so a purpose loaded from the edited item that is outside the list
     * still saves. It then calls the presenter's updateItem rather than saveItem.
     */
    private void updateItem() {

        if (isEmptyValue(bankname.getText().toString())) {
            CommonToast.showShort("请您输入开户行全称");
            return;
        }
        if (bankname.getText().toString().length() > 50) {
            CommonToast.showShort("开户行全称不超过50字");
            return;
        }
        if (isEmptyValue(bankno.getText().toString())) {
            CommonToast.showShort("请您输入对公账户");
            return;
        }
        if (!isInteger(bankno.getText().toString())) {
            CommonToast.showShort("对公账户必须为数字");
            return;
        }
        if (isEmptyValue(purpose.getText().toString())) {
            CommonToast.showShort("请您选择用途");
            return;
        }

        itemList.setBankName(bankname.getText().toString());
        itemList.setBankNo(bankno.getText().toString());
        itemList.setPurpose(purpose.getText().toString());

        mPresenter.updateItem(itemList, tenant);
    }


    /**
     * Fixed purpose options shown by the picker; saveItem reads indexes 0 to 2, so the array must
     * keep at least three entries.
     */
    private String[] category = {"退款", "付款", "其他"};

    /**
     * Handles the save button, the delete button (shown only in edit mode) and taps on the purpose
     * row or field. Delete asks for confirmation first: only the positive button calls the
     * presenter, and the negative one just closes the dialog.
     */
    @OnClick({R2.id.save, R2.id.delete, R2.id.ll_purpose, R2.id.purpose})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.save) {

            saveItem();

        } else if (id == R.id.delete) {


            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("您确定删除此对公账户吗？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Delete is only reachable in edit mode, so itemList here is the object from
                    // the "list" extra.
                    mPresenter.deleteItem(itemList);
                }
            }).show();  // 在按键响应事件中显示此对话框


        } else if (view.getId() == R.id.ll_purpose || view.getId() == R.id.purpose) {
            // The picker opens with the first category preselected and writes the choice into the
            // purpose field.
            CustomPicker.showOptionPicker(CompanyAccountDetailActivity.this, category, category[0], new CustomPicker.OnLinstener() {
                @Override
                public void onOptionPickedListener(String date) {
                    purpose.setText(date);
                }
            });
        }
    }

    @Override
    public void updateSuccess() {
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    @Override
    public void deleteSuccess() {
        // The list screen reads 666 as a delete; save and update both return RESULT_OK, and the
        // list tells them apart by its request code.
        setResult(666, null);
        finish();
    }

    @Override
    public void saveSuccess() {
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    /**
     * Builds the add-mode intent; it carries no "list" extra, so it works only with a flag other
     * than 2.
     */
    public static Intent getIntentFromTenantList(Context context, int flag, CompanyAuthInfo item) {
        return new Intent(context, CompanyAccountDetailActivity.class)
                .putExtra("flag", flag)
                .putExtra("tenant", item);
    }

    /**
     * Builds the edit-mode intent with the account to edit under "list"; the list screen passes
     * flag 2.
     */
    public static Intent getIntentFromTenantListEdit(Context context, int flag, CompanyAuthInfo item, CompanyAccountList list) {
        return new Intent(context, CompanyAccountDetailActivity.class)
                .putExtra("flag", flag)
                .putExtra("tenant", item)
                .putExtra("list", list);
    }
}
