/*
 * Shows an order confirmation screen for an OrderNewModel taken from the launching intent, lets
 * the user set shipping type, note, delivery address and purchasing tenant, and submits the model
 * through the presenter. initView reads the model, fills in defaults, wires the listeners and asks
 * the presenter for tenant status and tenants. The View callbacks store what comes back:
 * updateBuyOwner sets the tenant and then requests addresses, updateAddress picks the default
 * address, and updateTenantList fills the picker. Every listener and callback writes into the same
 * orderNewModel. submitOrder checks the address and each item's quantity before sending it, and
 * updateGoods recomputes totals when a line item is replaced.
 */
package com.calravo.shoppingcart.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calravo.mine.view.AddressInfoListActivity;
import com.calravo.shoppingcart.R;
import com.calravo.shoppingcart.R2;
import com.calravo.shoppingcart.adapter.SubmitOrderAdapter;
import com.calravo.shoppingcart.contract.SubmitContract;
import com.calravo.shoppingcart.presenter.SubmitPresenter;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.AddressList;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.bean.MerchantGoods;
import com.valdenex.common.bean.OrderNewModel;
import com.valdenex.common.bean.TenantStatus;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.BigDecimalUtils;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.common.widgets.ItemAddress;
import com.valdenex.common.widgets.ItemPay;
import com.valdenex.common.widgets.picker.CustomPicker;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/shoppingcart/submit_order")
public class SubmitOrderActivity extends BaseTitleActivity<SubmitPresenter> implements SubmitContract.View {
    @BindView(R2.id.customStatus)
    View customStatus;
    @BindView(R2.id.myToolBar)
    CommonToolbar myToolBar;
    @BindView(R2.id.item_address)
    ItemAddress itemAddress;
    @BindView(R2.id.item_pay)
    ItemPay itemPay;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.beizhu)
    EditText beizhu;
    @BindView(R2.id.wuliuGroup)
    RadioGroup wuliuGroup;
    @BindView(R2.id.buyOwner)
    EditText buyOwner;
    @BindView(R2.id.totalnum)
    TextView totalnum;
    @BindView(R2.id.total_price)
    TextView totalPrice;

    private SubmitOrderAdapter adapter;

    /**
     * Request code for the address picker; onActivityResult only reads an address when the result
     * carries this code.
     */
    private final int REQUEST_ADDRESS = 1;
    private OrderNewModel orderNewModel;
    private AddressList address;
    /**
     * Starts empty and is replaced by the list passed to updateAddress.
     */
    private List<AddressList> addressList = new ArrayList<>();
    /**
     * Stays null until updateTenantList runs; the tenant picker does nothing while it is null or
     * empty.
     */
    private List<CompanyAuthInfo> tenantList;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_submit_order;
    }

    public static Intent getIntent(Context context, MerchantGoods.CartGoodsListBean goods, String storeName) {
        return new Intent(context, SubmitOrderActivity.class).putExtra("data", goods).putExtra("name", storeName);
    }

    public static Intent getIntent(Context context, OrderNewModel orderNewModel) {
        return new Intent(context, SubmitOrderActivity.class).putExtra("data", orderNewModel);
    }

    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setDarkMode(this);
        return R.color.colorPrimary;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        hideToolbar();
        //自定义View的高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) customStatus.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        customStatus.setLayoutParams(layoutParams);
        myToolBar.setTitle("填写订单").leftClick(v->finish());
        myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);
        myToolBar.getTitle().setTextColor(Color.WHITE);
        // The intent must carry an OrderNewModel under "data", because the next lines use it
        // without a null check.
        orderNewModel = (OrderNewModel) getIntent().getSerializableExtra("data");
        // The default shipping type "1" matches the first radio button under the 1-based mapping
        // in the listener below.
        orderNewModel.setShippingType("1");
        orderNewModel.setProjectName("无");
        orderNewModel.setOrderSource("ord");
        wuliuGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // 获取当前radiogroup下有几个button
                int count = radioGroup.getChildCount();
                // The shipping type becomes the 1-based position of the checked child, so checking
                // the second button stores "2". Every child of the group must be a RadioButton for
                // the cast to hold.
                for (int i = 0; i < count; i++) {
                    RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
                    if (rb.isChecked()) {
                        orderNewModel.setShippingType(""+(i+1));
                        break;
                    }
                }
            }
        });

        beizhu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only non-empty text is written, so clearing the field keeps the last non-empty
                // note in the model.
                if (!TextUtils.isEmpty(beizhu.getText().toString())) {
                    orderNewModel.setOrderNote(beizhu.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        itemPay.setSubmitClick(v -> {
            submitOrder();
        });

        // The results are stored by updateBuyOwner and updateTenantList below.
        mPresenter.getUserTenantStatus();
        mPresenter.getUserInfoTenant();

        initRecyclerView();
    }

    private void initRecyclerView() {
        double total = 0.0d;
        // The total is the sum of basicPrice × goodsNum, computed with BigDecimalUtils. For items
        // of 12.5 × 3 and 4.0 × 2 it is 37.5 + 8 = 45.5.
        if (orderNewModel != null && orderNewModel.getOrderGoodsList() != null) {
            for (int i = 0; i < orderNewModel.getOrderGoodsList().size(); i++) {
                GoodsDetail goodsDetail = orderNewModel.getOrderGoodsList().get(i);
                total = BigDecimalUtils.add(total, BigDecimalUtils.multiply(goodsDetail.getBasicPrice(), goodsDetail.getGoodsNum()));
            }
            itemPay.setGoods(total);
            // The int cast truncates the amount, so a total of 45.5 is stored as "45", while the
            // label below shows "¥45.5".
            orderNewModel.setOrderAmount(""+((int)total));
            adapter = new SubmitOrderAdapter(this, orderNewModel.getOrderGoodsList());
            RecyclerViewUtils.setRecyclerViewAdapter(this, recyclerView, adapter);

            totalnum.setText(getTotalNumByUnit());
            totalPrice.setText("¥"+total);
        } else {
            CommonToast.showShort("参数错误");
        }
    }

    /**
     * Builds a count summary grouped by unit, with units in the order they first appear. Items
     * whose unit is empty are left out. For units 箱×2, 件×3, 箱×1 the units become [箱, 件], the
     * counts [3, 3], and the result is "共3箱，3件". With no units the result is just "共".
     */
    private String getTotalNumByUnit() {
        List<String> unitList = new ArrayList<>();
        List<Integer> numList = new ArrayList<>();
        // 先获取订单中所有的单位
        for (GoodsDetail model : orderNewModel.getOrderGoodsList()) {
            if (TextUtils.isEmpty(model.getBasicPriceUnit()) || isExistStrInList(model.getBasicPriceUnit(), unitList)) {

            } else {
                unitList.add(model.getBasicPriceUnit());
            }
        }
        // 相同单位中购买总数
        for (String tempUnit : unitList) {
            int number = 0;
            for (GoodsDetail model : orderNewModel.getOrderGoodsList()) {
                if (tempUnit.equals(model.getBasicPriceUnit())) {
                    number += model.getGoodsNum();
                }
            }
            numList.add(number);
        }

        StringBuffer stringBuffer = new StringBuffer("共");
        for (int i = 0; i < unitList.size(); i++) {
            stringBuffer.append(numList.get(i));
            stringBuffer.append(unitList.get(i));
            if (i == unitList.size() - 1) {

            } else {
                // The separator goes only between groups, never after the last one.
                stringBuffer.append("，");
            }
        }

        return stringBuffer.toString();
    }

    private boolean isExistStrInList(String str, List<String> unitList) {
        for (String temp : unitList) {
            if (temp.equals(str)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    @Override
    protected SubmitPresenter createPresenter() {
        return new SubmitPresenter();
    }

    @OnClick({R2.id.buyOwnerLayout, R2.id.buyOwner, R2.id.item_address})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.item_address) {
            // The chosen address comes back in onActivityResult under REQUEST_ADDRESS.
            startActivityForResult(AddressInfoListActivity.getIntentFromShoppingMall(this,888), REQUEST_ADDRESS);
        } else if (i == R.id.buyOwnerLayout || i == R.id.buyOwner) {
            // The picker opens only once a non-empty tenant list has been received.
            if (tenantList == null || tenantList.size() <= 0) {
                return;
            }
            String[] numbers = getTenantStringList();
            // The first tenant is preselected. On a pick, the name is shown and the first
            // CompanyAuthInfo with that name is passed to changeMyTenant.
            CustomPicker.showOptionPicker(SubmitOrderActivity.this, numbers, numbers[0],
                    result -> {
                        buyOwner.setText(result);
                        mPresenter.changeMyTenant(getCompanyAuthInfoFromTenantName(result));
                    });
        }
    }

    private void submitOrder() {
        // Both fields are filled by fillAddress, so a default or picked address with a name and an
        // id must have arrived first.
        if (TextUtils.isEmpty(orderNewModel.getConsigneeName()) || TextUtils.isEmpty(orderNewModel.getDeliveryAddrId())) {
            CommonToast.showShort("请选择收货地址");
            return;
        }
        for (GoodsDetail goodsDetail : orderNewModel.getOrderGoodsList()) {
            // Stock is truncated to an int before the comparison: with stock 4.9 and a quantity of
            // 5, 5 > 4 blocks submission. The first failing item stops the loop.
            if (goodsDetail.getGoodsNum() > (int) goodsDetail.getGoodsStock()) {
                CommonToast.showShort(goodsDetail.getGoodsName() + "的库存不足，请重新选择，目前库存为：" + ((int) goodsDetail.getGoodsStock()));
                return;
            } else if (goodsDetail.getGoodsNum() < goodsDetail.getMinOrderNum()) {
                CommonToast.showShort(goodsDetail.getGoodsName() + "的前库存为：" + (int) goodsDetail.getGoodsStock());
                return;
            }
        }
        // Reached only when an address is set and every item is within stock and at or above its
        // minimum order quantity.
        mPresenter.submitOrderNew(orderNewModel);
    }

    /**
     * Returns the first tenant whose name equals the given one, or null if none does.
     */
    private CompanyAuthInfo getCompanyAuthInfoFromTenantName(String tenantName) {
        for (CompanyAuthInfo info : tenantList) {
            if (tenantName.equals(info.getTenantName())) {
                return info;
            }
        }
        return null;
    }

    private String[] getTenantStringList() {
        String[] tenantArray = new String[tenantList.size()];
        for (int i = 0; i < tenantList.size(); i++) {
            tenantArray[i] = tenantList.get(i).getTenantName();
        }
        return tenantArray;
    }

    /**
     * Builds a new list in the same order, swapping in goodsDetail for each entry with the same
     * goodsNo, then recomputes the totals as initRecyclerView does. goodsDetail.getGoodsNo() must
     * be non-null.
     */
    public void updateGoods(GoodsDetail goodsDetail) {
        List<GoodsDetail> goodsDetailList = new ArrayList<>();
        for (GoodsDetail temp : orderNewModel.getOrderGoodsList()) {
            if (goodsDetail.getGoodsNo().equals(temp.getGoodsNo())) {
                goodsDetailList.add(goodsDetail);
            } else {
                goodsDetailList.add(temp);
            }
        }
        orderNewModel.setOrderGoodsList(goodsDetailList);
        double total = 0.0d;
        if (orderNewModel != null && orderNewModel.getOrderGoodsList() != null) {
            for (int i = 0; i < orderNewModel.getOrderGoodsList().size(); i++) {
                GoodsDetail goods = orderNewModel.getOrderGoodsList().get(i);
                total = BigDecimalUtils.add(total, BigDecimalUtils.multiply(goods.getBasicPrice(), goods.getGoodsNum()));
            }
            itemPay.setGoods(total);
            totalnum.setText(getTotalNumByUnit());
            totalPrice.setText("¥"+total);
            orderNewModel.setOrderAmount(""+((int)total));
        } else {
            CommonToast.showShort("参数错误");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the previous address stays in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_ADDRESS) {
                // On RESULT_OK, data must be non-null for this call.
                address = (AddressList) data.getSerializableExtra("data");
                if (address != null) {
                    itemAddress.setAddressList(address);
                    fillAddress();
                }
            }
        }
    }

    @Override
    public void updateTenantList(List<CompanyAuthInfo> tenantList) {
        this.tenantList = tenantList;
    }

    /**
     * 获取用户绑定租户
     */
    @Override
    public void updateBuyOwner(TenantStatus data) {
        if (!TextUtils.isEmpty(data.getTenantName())) {
            buyOwner.setText(data.getTenantName());
            // Addresses are requested only when the user has a tenant name, so the default address
            // loads only in that case.
            mPresenter.getAddressList();

            orderNewModel.setPurchaseTenantName(data.getTenantName());
            orderNewModel.setPurchaseTenantCode(data.getTenantCode());
        }
    }

    private void fillAddress() {
        // Copies the address into the model's consignee fields. A null address clears all of them,
        // which makes submitOrder ask for an address.
        orderNewModel.setConsigneeAddress(address == null ? null : address.getAddress());
        orderNewModel.setConsigneeArea(address == null ? null : address.getRegion());
        orderNewModel.setConsigneeCity(address == null ? null : address.getCity());
        orderNewModel.setConsigneeProvince(address == null ? null : address.getProvince());
        orderNewModel.setConsigneeInfo(address == null ? null : address.getDeliveryTelephone());
        orderNewModel.setConsigneeName(address == null ? null : address.getDeliveryName());
        orderNewModel.setConsigneePostCode(address == null ? null : address.getZipCode());
        // The id is converted to a string with + "".
        orderNewModel.setDeliveryAddrId(address != null ? address.getDeliveryAddrId() + "" : null);
    }

    @Override
    public void updateAddress(List<AddressList> mAddressList) {
        this.addressList = mAddressList;
        // The default is the first address whose primaryFlag is "1". If there is none, the address
        // becomes null and fillAddress clears the consignee fields.
        address = getMoRenAddressList(addressList);
        itemAddress.setAddressList(address);
        fillAddress();
    }

    private AddressList getMoRenAddressList(List<AddressList> addressList) {
        if (addressList == null || addressList.size() <= 0) {
            return null;
        }
        for (AddressList address : addressList) {
            if (!TextUtils.isEmpty(address.getPrimaryFlag()) && address.getPrimaryFlag().equals("1")) {
                return address;
            }
        }
        return null;
    }

    @Override
    public void authSuccess(boolean authSuccess) {

    }

    @Override
    public void addOrderSuccess() {
        // Opens the success screen without finishing this one.
        startActivity(new Intent(this, OrderCompleteSuccessActivity.class));
    }
}
