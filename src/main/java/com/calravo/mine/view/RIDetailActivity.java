/*
 * Edits one address record for a tenant in add mode or edit mode, chosen by the flag extra.
 * initView reads the tenant and, in edit mode, the record used to prefill the fields. The area
 * picker writes province, city and region straight into the record. saveItem and updateItem
 * validate the inputs, copy the text fields into the record, and pass it with the tenant to the
 * presenter. The presenter answers through saveSuccess, updateSuccess or deleteSuccess, each of
 * which sets a result code for the caller and closes the screen.
 */
package com.calravo.mine.view;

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
import com.calravo.mine.contract.RIDetailContract;
import com.calravo.mine.presenter.RIDetailPresenter;
import com.calravo.mine.widgets.SwitchButton;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.RIList;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.picker.CustomPicker;

import java.util.regex.Pattern;

public class RIDetailActivity extends BaseTitleActivity<RIDetailPresenter> implements RIDetailContract.View {

    @BindView(R2.id.name)
    EditText name;
    @BindView(R2.id.phone)
    EditText phone;
    @BindView(R2.id.zipcode)
    EditText zipcode;
    @BindView(R2.id.area)
    EditText area;
    @BindView(R2.id.addressdetail)
    EditText addressdetail;
    @BindView(R2.id.defaultswitch)
    SwitchButton defaultswitch;

    /**
     * The record being edited, or a fresh empty one in add mode. Province, city and region are set
     * only by the edit prefill source or the picker. The other fields are copied from the inputs
     * only when a submit passes validation.
     */
    private RIList itemList;

    /**
     * Value of the flag extra. 2 selects edit mode; any other value, including the default 0 when
     * the extra is absent, selects add mode.
     */
    private int status;

    /**
     * Owner of the address, sent with every save or update call. If it is absent, initView stops
     * before setting up either mode.
     */
    private CompanyAuthInfo tenant;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ri_detail;
    }

    @Nullable
    @Override
    protected RIDetailPresenter createPresenter() {
        return new RIDetailPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Without a tenant extra the views are bound but no mode is set up, and itemList stays
        // null.
        tenant = (CompanyAuthInfo) getIntent().getSerializableExtra("tenant");
        if (tenant == null)
            return;
        status = getIntent().getIntExtra("flag", 0);
        // Edit mode reads the record from the list extra, which getIntentFromTenantListEdit
        // supplies. That same object is then edited and submitted.
        if (status == 2) {
            itemList = (RIList) getIntent().getSerializableExtra("list");
            getToolbar().setTitle("\u7f16\u8f91\u6536\u7968\u5730\u5740");
            name.setText(itemList.getReceiptName());
            phone.setText(itemList.getReceiptMobile());
            // Shown as province-city-region, the same joined form the picker callback writes, for
            // example A-B-C.
            area.setText(itemList.getProvince() + "-" + itemList.getCity() + "-" + itemList.getRegion());
            addressdetail.setText(itemList.getAddress());
            zipcode.setText(itemList.getZipCode());
            // A record whose primary flag is "1" is already the default, so the switch is hidden.
            // Otherwise the switch is shown and starts unchecked.
            if (itemList.getPrimaryFlag() != null && itemList.getPrimaryFlag().equals("1")) {
                findViewById(R.id.ll_switch).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_switch).setVisibility(View.VISIBLE);
                defaultswitch.setChecked(false);
            }
            // Edit mode shows delete and hides the save button; saving goes through the toolbar
            // text instead.
            findViewById(R.id.delete).setVisibility(View.VISIBLE);
            findViewById(R.id.save).setVisibility(View.GONE);
            defaultswitch.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void OnCheckedChanged(boolean isChecked) {
                    if (isChecked) {
                        itemList.setPrimaryFlag("1");
                    } else {
                        itemList.setPrimaryFlag("");
                    }
                }
            });
            setRightText("\u4fdd\u5b58", ContextCompat.getColor(this, R.color.colorBlue), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateItem();
                }
            });
        } else {
            // Add mode starts from an empty record. It hides delete and the default switch and
            // submits through the save button.
            getToolbar().setTitle("\u65b0\u589e\u6536\u7968\u5730\u5740");
            itemList = new RIList();
            findViewById(R.id.delete).setVisibility(View.GONE);
            findViewById(R.id.save).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_switch).setVisibility(View.GONE);
        }
    }

    /**
     * Only null and an empty string count as empty, so whitespace-only input passes this check.
     */
    private boolean isEmptyValue(String str) {
        return str == null || str.equals("");
    }

    /**
     * Matches any number of digits with no sign. For example, "138" matches but "-5" and "12a"
     * do not. Zero digits also match, so callers test for emptiness first.
     */
    public static boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[\\d]*$");
        return pattern.matcher(str).matches();
    }


    private void saveItem() {
        // Checks run in a fixed order and stop at the first failure, each with its own toast. Name
        // must be present and at most 10 chars. Phone must be present and digits only. All three
        // area parts must be chosen. The detail address must be present and at most 50 chars. The
        // zip must be present, digits only and at most 10 chars. Lengths are String lengths, so an
        // 11-character name such as "abcdefghijk" is rejected.
        if (isEmptyValue(name.getText().toString())) {
            CommonToast.showShort("\u8bf7\u60a8\u8f93\u5165\u59d3\u540d");
            return;
        }
        if (name.getText().toString().length() > 10) {
            CommonToast.showShort("\u59d3\u540d\u4e0d\u5f97\u8d85\u8fc710\u4e2a\u5b57");
            return;
        }
        if (isEmptyValue(phone.getText().toString())) {
            CommonToast.showShort("\u8bf7\u60a8\u8f93\u5165\u624b\u673a\u53f7");
            return;
        }
        if (!isInteger(phone.getText().toString())) {
            CommonToast.showShort("\u624b\u673a\u53f7\u53ea\u80fd\u4e3a\u6570\u5b57");
            return;
        }
        // The area is checked on the record, not on the area text box, because only the picker or
        // the edit prefill fills the three parts.
        if (isEmptyValue(itemList.getProvince()) || isEmptyValue(itemList.getCity()) || isEmptyValue(itemList.getRegion())) {
            CommonToast.showShort("\u8bf7\u60a8\u9009\u62e9\u6240\u5728\u5730\u533a");
            return;
        }
        if (isEmptyValue(addressdetail.getText().toString())) {
            CommonToast.showShort("\u8bf7\u60a8\u8f93\u5165\u8be6\u7ec6\u5730\u5740");
            return;
        }
        if (addressdetail.getText().toString().length() > 50) {
            CommonToast.showShort("\u8be6\u7ec6\u5730\u5740\u4e0d\u5f97\u8d85\u8fc750\u4e2a\u5b57");
            return;
        }
        if (isEmptyValue(zipcode.getText().toString())) {
            CommonToast.showShort("\u8bf7\u60a8\u8f93\u5165\u90ae\u653f\u7f16\u7801");
            return;
        }
        // For example, "100000" passes, while "12345678901" (11 digits) and "12-34" (contains a
        // sign) are rejected.
        if (zipcode.getText().toString().length() > 10 || !isInteger(zipcode.getText().toString())) {
            CommonToast.showShort("\u90ae\u653f\u7f16\u7801\u5fc5\u987b\u4e3a\u4e0d\u8d85\u8fc710\u4f4d\u7684\u6570\u5b57");
            return;
        }


        // Inputs are copied into the record only after every check has passed. The presenter's
        // save then leads to saveSuccess when it succeeds.
        itemList.setReceiptName(name.getText().toString());
        itemList.setReceiptMobile(phone.getText().toString());
        itemList.setAddress(addressdetail.getText().toString());
        itemList.setZipCode(zipcode.getText().toString());
        mPresenter.saveItem(itemList, tenant);
    }

    /**
     * Same checks in the same order as saveItem, but the record goes to the presenter's update
     * call, which leads to updateSuccess.
     */
    private void updateItem() {
        if (isEmptyValue(name.getText().toString())) {
            CommonToast.showShort("\u8bf7\u60a8\u8f93\u5165\u59d3\u540d");
            return;
        }
        if (name.getText().toString().length() > 10) {
            CommonToast.showShort("\u59d3\u540d\u4e0d\u5f97\u8d85\u8fc710\u4e2a\u5b57");
            return;
        }
        if (isEmptyValue(phone.getText().toString())) {
            CommonToast.showShort("\u8bf7\u60a8\u8f93\u5165\u624b\u673a\u53f7");
            return;
        }
        if (!isInteger(phone.getText().toString())) {
            CommonToast.showShort("\u624b\u673a\u53f7\u53ea\u80fd\u4e3a\u6570\u5b57");
            return;
        }
        if (isEmptyValue(itemList.getProvince()) || isEmptyValue(itemList.getCity()) || isEmptyValue(itemList.getRegion())) {
            CommonToast.showShort("\u8bf7\u60a8\u9009\u62e9\u6240\u5728\u5730\u533a");
            return;
        }
        if (isEmptyValue(addressdetail.getText().toString())) {
            CommonToast.showShort("\u8bf7\u60a8\u8f93\u5165\u8be6\u7ec6\u5730\u5740");
            return;
        }
        if (addressdetail.getText().toString().length() > 50) {
            CommonToast.showShort("\u8be6\u7ec6\u5730\u5740\u4e0d\u5f97\u8d85\u8fc750\u4e2a\u5b57");
            return;
        }
        if (isEmptyValue(zipcode.getText().toString())) {
            CommonToast.showShort("\u8bf7\u60a8\u8f93\u5165\u90ae\u653f\u7f16\u7801");
            return;
        }
        if (zipcode.getText().toString().length() > 10 || !isInteger(zipcode.getText().toString())) {
            CommonToast.showShort("\u90ae\u653f\u7f16\u7801\u5fc5\u987b\u4e3a\u4e0d\u8d85\u8fc710\u4f4d\u7684\u6570\u5b57");
            return;
        }

        itemList.setReceiptName(name.getText().toString());
        itemList.setReceiptMobile(phone.getText().toString());
        itemList.setAddress(addressdetail.getText().toString());
        itemList.setZipCode(zipcode.getText().toString());
        mPresenter.updateItem(itemList, tenant);
    }

    @OnClick({R2.id.ll_select_area, R2.id.area, R2.id.delete, R2.id.save})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Both the row and the text box open the picker. Its callback writes the three parts into
        // the record and shows them in the box joined by hyphens.
        if (id == R.id.ll_select_area || id == R.id.area) {
            CustomPicker.showAddressPicker(this, (province, city, area) -> {
                itemList.setProvince(province);
                itemList.setCity(city);
                itemList.setRegion(area);
                this.area.setText(province + "-" + city + "-" + area);
            }, "", "", "", false);
        } else if (id == R.id.delete) {
            // Deletion asks for confirmation first. Cancel does nothing; confirm sends only the
            // current record, without the tenant, to the presenter.
            new AlertDialog.Builder(RIDetailActivity.this)
                    .setTitle("\u63d0\u793a")
                    .setMessage("\u786e\u5b9a\u5220\u9664\u6b64\u6536\u7968\u5730\u5740\u5417\uff1f")
                    .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPresenter.deleteItem(itemList);
                        }
                    }).show();
        } else if (id == R.id.save) {
            saveItem();
        }
    }


    /**
     * Builds a bare intent with no extras. A screen started this way has no tenant, so initView
     * returns early.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, RIDetailActivity.class);
    }

    @Override
    public void saveSuccess() {
        // RESULT_OK is what the list screen checks, together with its own request code, to tell an
        // add from an edit.
        setResult(RESULT_OK, null);
        finish();
    }

    @Override
    public void updateSuccess() {
        setResult(RESULT_OK, null);
        finish();
    }

    @Override
    public void deleteSuccess() {
        // 666 is a custom result code that the list screen reads as a deletion when it comes back
        // on its edit request.
        setResult(666, null);
        finish();
    }

    /**
     * Carries the flag and tenant without a record. Any flag other than 2 opens add mode.
     */
    public static Intent getIntentFromTenantList(Context context, int flag, CompanyAuthInfo tenant) {
        return new Intent(context, RIDetailActivity.class).putExtra("flag", flag).putExtra("tenant", tenant);
    }

    /**
     * Pass flag 2 to get edit mode, which also reads l from the list extra to prefill the fields.
     */
    public static Intent getIntentFromTenantListEdit(Context context, int flag, CompanyAuthInfo tenant, RIList l) {
        return new Intent(context, RIDetailActivity.class).putExtra("flag", flag).putExtra("tenant", tenant).putExtra("list", l);
    }
}
