/*
 * Collects the deposit (bond) payment for joining a group purchase. initView takes a GroupPay from
 * a deep-link "object" query parameter, or else from the "data" extra, shows it, and loads saved
 * addresses with the first one selected by default. Tapping submit shows the progress dialog and
 * runs submitOrder, which sends a join-group request built from the chosen address and goods. The
 * returned trade number goes to payOrder, which asks for payment parameters and passes them to
 * PayUtil's Alipay or WeChat path. The payRequest and request fields collect the choices made in
 * onViewClicked until they are submitted.
 */
package com.calravo.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.widgets.ItemOrderGroup;
import com.brivara.pay.PayUtil;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.Address;
import com.valdenex.common.bean.AliPayBean;
import com.valdenex.common.bean.GroupPay;
import com.valdenex.common.bean.WeixinBean;
import com.valdenex.common.event.PayEvent;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.JoinGroupRequest;
import com.valdenex.common.requestbean.PayRequest;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.common.widgets.ItemAddress;
import com.valdenex.common.widgets.ItemPay;
import com.valdenex.common.widgets.SelectTransportTypeDialog;
import com.valdenex.core.basemvp.BasePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayEarnestActivity extends BaseTitleActivity {

    @BindView(R2.id.item_address)
    ItemAddress itemAddress;
    @BindView(R2.id.item_order)
    ItemOrderGroup itemOrder;
    @BindView(R2.id.type_transfer)
    TextView typeTransfer;
    @BindView(R2.id.item_pay)
    ItemPay itemPay;
    @BindView(R2.id.checked_ali)
    AppCompatImageView checkedAli;
    @BindView(R2.id.rl_ali)
    RelativeLayout rlAli;
    @BindView(R2.id.checked_weixin)
    AppCompatImageView checkedWeixin;
    @BindView(R2.id.rl_wechat)
    RelativeLayout rlWechat;

    /**
     * Collects the amount (the bond), the pay type and the trade number across initView, the click
     * handlers and payOrder, and is sent exactly as it stands then.
     */
    private PayRequest payRequest = new PayRequest();
    /**
     * onActivityResult matches on this code so that only the address picker's result changes the
     * address.
     */
    private final int REQUEST_ADDRESS = 1;
    private Address address;
    /**
     * Passed to the address picker so it opens with the list fetched here; it stays empty until
     * getAddressList succeeds.
     */
    private List<Address> addressList = new ArrayList<>();
    private GroupPay groupPay;
    /**
     * shippingType is set by the transport dialog, and the consignee and goods fields by
     * submitOrder, so a shipping choice made earlier is kept through later submits.
     */
    JoinGroupRequest request = new JoinGroupRequest();

    /**
     * Paired with payRequest.payType: true goes with "5" and false with "6". payOrder uses it to
     * decide how to parse the server's pay reply, so both must change together.
     */
    private boolean isAli = true;


    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_earnest;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("支付保证金");
        Uri uri = getIntent().getData();
        // Deep-link data takes priority; the "data" extra is read only when the link gives no
        // usable GroupPay.
        if (uri != null) {
            String object = uri.getQueryParameter("object");
            groupPay = GsonUtils.fromJson(object, GroupPay.class);
        }
        if (groupPay == null) {
            groupPay = (GroupPay) getIntent().getSerializableExtra("data");
        }
        // If neither source yields a GroupPay, the amount and the goods views stay unset.
        if (groupPay != null) {
            payRequest.totalAmount = groupPay.getBond();
            itemOrder.setGoods(groupPay);
            itemPay.setGoods(groupPay);
        }

        // This default matches isAli = true and the Alipay checkmark being shown first.
        payRequest.payType = "5";

        // The progress dialog shown here is dismissed when the submit flow stops or payOrder responds.
        itemPay.setSubmitClick(view -> {
            dialog.show();
            submitOrder();
        });

        // The fetch runs asynchronously. Until it returns a non-empty list, address stays null and
        // submitOrder refuses to submit.
        getAddressList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the address picker counts, so a cancelled pick keeps the
        // current address.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADDRESS) {
            address = (Address) data.getSerializableExtra("data");
            if (address != null) {
                itemAddress.setAddress(address);
            }
        }
    }

    private void getAddressList() {
        addDisposable(Api.get().getAddressList(new BaseRequest<>()).compose(new CustomTransformer<>())
                .subscribe(data -> {
                    // Drops the reply when the activity is closing, so its views are not touched
                    // after that.
                    if (isFinishing()) {
                        return;
                    }
                    // A reply replaces the list and the selected address only when it has at least
                    // one entry; the first entry becomes the selection.
                    if (data.code == 200 && data.data != null && data.data.list != null && data.data.list.size() > 0) {
                        addressList = data.data.list;
                        address = data.data.list.get(0);
                        itemAddress.setAddress(address);
                    }
                }));
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        if (address == null) {
            // Closes the dialog that the submit click opened before returning, so the screen
            // doesn't stay blocked.
            dialog.dismiss();
            CommonToast.showShort("请先选择地址");
            return;
        }
        request.consigneeAddress = address.getDeliveryAddrDetail();
        request.consigneeProvince = address.getAreaCode1();
        request.consigneeCity = address.getAreaCode2();
        request.consigneeRegion = address.getAreaCode3();
        request.consigneeArea = address.getAreaCode3();
        request.consigneeInfo = address.getDeliveryTelephone();
        request.consigneeName = address.getDeliverOwner();
        request.consigneePostCode = address.getZipCode();
        // groupNo is taken from the id of the GroupPay's goods.
        request.groupNo = groupPay.getGoods().getId();

        JoinGroupRequest.GoodsRequest goodsRequest = new JoinGroupRequest.GoodsRequest();
        goodsRequest.goodsNo = groupPay.getGoods().getGoodsNo();
        // Concatenation turns the count into text, e.g. 3 becomes "3".
        goodsRequest.goodsNum = "" + groupPay.getGoods().getNum();
        goodsRequest.specification = groupPay.getGoods().getSpec();
        goodsRequest.versionNo = groupPay.getVersionNo();
        // Each join sends exactly one goods line.
        List<JoinGroupRequest.GoodsRequest> list = new ArrayList<>();
        list.add(goodsRequest);
        request.orderGoodsList = list;
        addDisposable(Api.get().joinGroupBuy(new BaseRequest<>(request)).compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (isFinishing()) {
                        return;
                    }
                    // The dialog stays open only when the code is 200 and a trade number came
                    // back; payOrder closes it then. Every other outcome closes it here.
                    if (data.code == 200) {
                        if (!TextUtils.isEmpty(data.data)) {
                            payOrder(data.data);
                        } else {
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }));
    }

    private void payOrder(String tradeNo) {
        // The trade number from joinGroupBuy links this payment to the order that was just
        // created.
        payRequest.outTradeNo = tradeNo;
        addDisposable(Api.get().pay(new BaseRequest<>(payRequest)).compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (isFinishing()) {
                        return;
                    }
                    // The dialog closes on any reply before the branch below; a code other than
                    // 200 shows nothing further.
                    dialog.dismiss();
                    if (data.code == 200) {
                        if (isAli) {
                            // The generic payload is converted to JSON and back to get a typed
                            // bean.
                            AliPayBean aliPayBean = GsonUtils.fromJson(GsonUtils.toJson(data.data), AliPayBean.class);
                            PayUtil.payAli(this, aliPayBean.getBody(), new PayUtil.PayCallback() {
                                @Override
                                public void paySuccess() {
                                    CommonToast.showShort("支付成功");
                                    // On Alipay success the callback closes the screen at once;
                                    // WeChat results arrive through onPayEvent instead.
                                    finish();
                                }

                                @Override
                                public void payFailed() {
                                    CommonToast.showShort("支付失败");
                                }
                            });
                        } else {
                            WeixinBean weixinBean = GsonUtils.fromJson(GsonUtils.toJson(data.data), WeixinBean.class);
                            // No callback is passed here; the outcome comes back as a PayEvent.
                            PayUtil.payWeixin(this, weixinBean);
                        }
                    }
                }));
    }

    /**
     * Puts the GroupPay in the "data" extra, which initView reads when there is no deep link.
     */
    public static Intent getIntent(Context context, GroupPay groupPay) {
        return new Intent(context, PayEarnestActivity.class).putExtra("data", groupPay);
    }

    @OnClick({R2.id.rl_ali, R2.id.rl_wechat, R2.id.ll_transfer, R2.id.item_address})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_ali) {
            checkedAli.setVisibility(View.VISIBLE);
            checkedWeixin.setVisibility(View.INVISIBLE);
            isAli = true;
            payRequest.payType = "5";
        } else if (id == R.id.rl_wechat) {
            checkedAli.setVisibility(View.INVISIBLE);
            checkedWeixin.setVisibility(View.VISIBLE);
            isAli = false;
            payRequest.payType = "6";
        } else if (id == R.id.ll_transfer) {
            // Stores the selected code as text in request.shippingType (e.g. code 2 becomes "2")
            // and shows the label.
            new SelectTransportTypeDialog(this).show(true, true).setOnSelectListener((code, content) -> {
                request.shippingType = "" + code;
                typeTransfer.setText(content);
            });
        } else if (id == R.id.item_address) {
            // Opens the address list by route and passes the current list; the pick returns
            // through onActivityResult with REQUEST_ADDRESS.
            ARouter.getInstance().build("/shoppingcart/address_list")
                    .withSerializable("data", (Serializable) addressList)
                    .navigation(this, REQUEST_ADDRESS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // Runs on the main thread. Only a success value of 0 closes the screen; any other value
        // leaves it open so payment can be tried again.
        if (event.success == 0) {
            finish();
        }
    }
}
