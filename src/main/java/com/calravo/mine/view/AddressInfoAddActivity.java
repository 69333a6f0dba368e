/*
 * Shows a form for a new delivery address; the toolbar's save action validates it and hands it to
 * the presenter. The region comes from CustomPicker and is stored straight into addressList. Name,
 * phone, detail and zip code are read from the text fields only at save time. Validation runs in a
 * fixed order and stops at the first failure with a toast. When the presenter reports success
 * through saveSuccess, the screen returns RESULT_OK and closes.
 */
package com.calravo.mine.view;

import android.content.Context;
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
import com.calravo.mine.contract.AddressInfoAddContract;
import com.calravo.mine.presenter.AddressInfoAddPresenter;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.AddressList;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.picker.CustomPicker;

import java.util.regex.Pattern;

/**
 * @ClassName: AddressInfoAddActivity
 * @Description: java类作用描述:添加收货地址
 */
public class AddressInfoAddActivity extends BaseTitleActivity<AddressInfoAddPresenter> implements AddressInfoAddContract.View{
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
    private AddressList addressList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_info_add;
    }


    @Nullable
    @Override
    protected AddressInfoAddPresenter createPresenter() {
        return new AddressInfoAddPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("添加收货地址");
        // Starts empty, so the region check in saveAddress fails until the picker has filled
        // province, city and region.
        addressList =new AddressList();
        setRightText("保存",ContextCompat.getColor(this, R.color.colorBlue), new View.OnClickListener() {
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
    private boolean isEmptyValue(String value){
        if (value==null)return true;
        if (value.equals(""))return true;
        return false;
    }

    public static boolean isInteger(String str){
        // Any number of digits with no sign. So "" matches, and "-5", "+123" and "138-0000" fail.
        // Callers check for empty input first.
        Pattern pattern = Pattern.compile("^[\\d]*$");
        return pattern.matcher(str).matches();
    }
    /**
     * 增加收货地址
     */
    private void saveAddress() {
        if (isEmptyValue(name.getText().toString())){
            CommonToast.showShort("请您输入收货人");
            return;
        }
        // length() counts UTF-16 chars, so 10 Chinese characters pass and an 11th fails.
        if (name.getText().toString().length()>10){
            CommonToast.showShort("收货人不得超过10个字");
            return;
        }
        if (isEmptyValue(phone.getText().toString())){
            CommonToast.showShort("请您输入手机号码");
            return;
        }
        // Only the isInteger pattern is checked. There is no length limit.
        if (!isInteger(phone.getText().toString())){
            CommonToast.showShort("手机号码只能为数字");
            return;
        }
        // Checks the picker's values held in addressList, not the text shown in the area field.
        if (isEmptyValue(addressList.getProvince())|| isEmptyValue(addressList.getCity())||isEmptyValue(addressList.getRegion())){
            CommonToast.showShort("请您选择所在地区");
            return;
        }
        if (isEmptyValue(addressdetail.getText().toString())){
            CommonToast.showShort("请您输入详细地址");
            return;
        }
        if (addressdetail.getText().toString().length()>50){
            CommonToast.showShort("详细地址不得超过50个字");
            return;
        }
        if (isEmptyValue(zipcode.getText().toString())){
            CommonToast.showShort("请您输入邮政编码");
            return;
        }
        // Up to 10 digits: "510000" passes, "12345678901" fails.
        if (zipcode.getText().toString().length()>10||!isInteger(zipcode.getText().toString())){
            CommonToast.showShort("邮政编码必须为不超过10位的数字");
            return;
        }
        // The text fields are copied into addressList only after every check passes. They join the
        // region that the picker already set.
        addressList.setDeliveryName(name.getText().toString());
        addressList.setDeliveryTelephone(phone.getText().toString());
        addressList.setAddress(addressdetail.getText().toString());
        addressList.setZipCode(zipcode.getText().toString());
        mPresenter.saveAddress(addressList);
    }

    @OnClick({R.id.ll_select_area, R.id.area})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_select_area || viewId == R.id.area) {
            // The callback writes the three parts into addressList and shows them joined by
            // dashes, e.g. "广东省-广州市-海珠区".
            CustomPicker.showAddressPicker(this, (province, city, region) -> {
                addressList.setProvince(province);
                addressList.setCity(city);
                addressList.setRegion(region);
                area.setText(province + "-" + city + "-" + region);
            },"","","",false);
        }
    }

    /**
     * Builds a plain intent that carries no extras.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, AddressInfoAddActivity.class);
        return intent;
    }

    @Override
    public void saveSuccess() {
        // RESULT_OK with no data tells the caller that a new address was saved.
        setResult(RESULT_OK,null);
        finish();
    }
}
