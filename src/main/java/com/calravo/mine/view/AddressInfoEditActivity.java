/*
 * Shows an existing delivery address for editing and lets the user save or delete it. The address
 * is the AddressList that getIntent puts under the "item" extra. The fields are prefilled from
 * that object, and the region picker and the default switch write straight into it. saveAddress
 * copies the text fields in after ordered checks like the add screen's. Saving goes to
 * saveEditAddress and ends in saveEditSuccess with RESULT_OK. Deleting asks for confirmation, goes
 * to deleteAddress and ends in deleteSuccess with result code 666, so the caller can tell the two
 * outcomes apart.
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
import com.calravo.mine.contract.AddressInfoEditContract;
import com.calravo.mine.presenter.AddressInfoEditPresenter;
import com.calravo.mine.widgets.SwitchButton;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.AddressList;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.picker.CustomPicker;

import java.util.regex.Pattern;

/**
 * @ClassName: AddressInfoEditActivity
 * @Description: java类作用描述:编辑收货地址
 */
public class AddressInfoEditActivity extends BaseTitleActivity<AddressInfoEditPresenter> implements AddressInfoEditContract.View {
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.area)
    EditText area;
    @BindView(R.id.addressdetail)
    EditText addressdetail;
    @BindView(R.id.zipcode)
    EditText zipcode;
    @BindView(R.id.defaultswitch)
    SwitchButton defaultswitch;
    private AddressList addressList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_info_edit;
    }


    @Nullable
    @Override
    protected AddressInfoEditPresenter createPresenter() {
        return new AddressInfoEditPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("编辑收货地址");
        // The extra must be a Serializable AddressList; getIntent below puts it under the same
        // key.
        addressList = (AddressList) getIntent().getSerializableExtra("item");
        // Without an item, nothing is prefilled and neither the switch listener nor the save
        // action is installed.
        if (addressList == null) return;
        name.setText(addressList.getDeliveryName());
        phone.setText(addressList.getDeliveryTelephone());
        area.setText(addressList.getProvince() + "-" + addressList.getCity() + "-" + addressList.getRegion());
        addressdetail.setText(addressList.getAddress());
        zipcode.setText(addressList.getZipCode());
        // A primaryFlag of "1" hides the default-toggle row. A null or any other flag shows the
        // row with the switch off.
        if (addressList.getPrimaryFlag() != null && addressList.getPrimaryFlag().equals("1")) {
            findViewById(R.id.ll_defalut).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_defalut).setVisibility(View.VISIBLE);
            defaultswitch.setChecked(false);
        }

        defaultswitch.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                // The switch only records the choice in addressList; it is sent with the rest of
                // the address on save.
                if (isChecked) {
                    addressList.setPrimaryFlag("1");
                } else {
                    addressList.setPrimaryFlag("");
                }
            }
        });
        setRightText("保存", ContextCompat.getColor(this, R.color.colorBlue), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //校验字段并发起请求
                saveAddress();
            }
        });
    }

    /**
     * There is no trimming, so a value made only of spaces counts as filled.
     */
    private boolean isEmptyValue(String value) {
        if (value == null) return true;
        if (value.equals("")) return true;
        return false;
    }

    public static boolean isInteger(String str) {
        // Any number of digits with no sign. "" matches, so callers check for empty input first.
        Pattern pattern = Pattern.compile("^[\\d]*$");
        return pattern.matcher(str).matches();
    }


    /**
     * 保存编辑后的收货地址
     */
    private void saveAddress() {
        if (isEmptyValue(name.getText().toString())) {
            CommonToast.showShort("请您输入收货人");
            return;
        }
        // length() counts UTF-16 chars, so ten Chinese characters pass and an eleventh fails.
        if (name.getText().toString().length() > 10) {
            CommonToast.showShort("收货人不得超过10个字");
            return;
        }
        if (isEmptyValue(phone.getText().toString())) {
            CommonToast.showShort("请您输入手机号码");
            return;
        }
        // Only the pattern is checked, with no length limit.
        if (!isInteger(phone.getText().toString())) {
            CommonToast.showShort("手机号码只能为数字");
            return;
        }
        // The region is checked on addressList, so a region loaded from the item passes without
        // reopening the picker.
        if (isEmptyValue(addressList.getProvince()) || isEmptyValue(addressList.getCity()) || isEmptyValue(addressList.getRegion())) {
            CommonToast.showShort("请您选择所在地区");
            return;
        }
        if (isEmptyValue(addressdetail.getText().toString())) {
            CommonToast.showShort("请您输入详细地址");
            return;
        }
        if (addressdetail.getText().toString().length() > 50) {
            CommonToast.showShort("详细地址不得超过50个字");
            return;
        }
        if (isEmptyValue(zipcode.getText().toString())) {
            CommonToast.showShort("请您输入邮政编码");
            return;
        }
        // Up to 10 digits: "510262" passes, "12345678901" fails.
        if (zipcode.getText().toString().length() > 10 || !isInteger(zipcode.getText().toString())) {
            CommonToast.showShort("邮政编码必须为不超过10位的数字");
            return;
        }
        // The text values overwrite the loaded ones only after every check has passed. A failed
        // check leaves them unchanged, though any region or switch change is already in
        // addressList.
        addressList.setDeliveryName(name.getText().toString());
        addressList.setDeliveryTelephone(phone.getText().toString());
        addressList.setAddress(addressdetail.getText().toString());
        addressList.setZipCode(zipcode.getText().toString());
        mPresenter.saveEditAddress(addressList);
    }

    @OnClick({R.id.delete, R.id.ll_select_area, R.id.area})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.delete) {
            // The cancel button only closes the dialog; only the confirm button sends the delete.
            new AlertDialog.Builder(this)
                    .setTitle("提示").setMessage("确定删除此收货地址吗？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPresenter.deleteAddress(addressList);
                        }
                    }).show();
        } else if (viewId == R.id.ll_select_area || viewId == R.id.area) {
            // Replaces the loaded region and rewrites the area field in the same
            // province-city-region dash format used when prefilling.
            CustomPicker.showAddressPicker(this, (province, city, region) -> {
                addressList.setProvince(province);
                addressList.setCity(city);
                addressList.setRegion(region);
                area.setText(province + "-" + city + "-" + region);
            }, "", "", "", false);
        }
    }

    public static Intent getIntent(Context context, AddressList item) {
        Intent intent = new Intent(context, AddressInfoEditActivity.class);
        intent.putExtra("item", item);
        return intent;
    }

    @Override
    public void saveEditSuccess() {
        setResult(RESULT_OK, null);
        finish();
    }

    @Override
    public void deleteSuccess() {
        // The custom code 666, unlike the RESULT_OK from a save, tells the caller that this
        // address was deleted.
        setResult(666, null);
        finish();
    }
}
