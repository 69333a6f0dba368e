/*
 * Shows the full details of a resource or buy request that arrives in the launching intent, and
 * lets the user unlock its contact data by spending an unlock count or by paying. initView reads
 * the extras and a device id, then getDetail fetches the record into modelDetail and initUI fills
 * the views from it. Clicking submit either dials the phone or starts an unlock flow, which leads
 * to requestResUnclock, to a pay list screen, or to startPay and an order. After payment,
 * requestOrderStatus polls the order by the shared orderNo and reloads the detail once it reports
 * paid.
 */
package com.calravo.home.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.widgets.FWPayDialog;
import com.calravo.home.widgets.FWUnlockCountDialog;
import com.brivara.pay.PayUtil;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.FWOrderModel;
import com.valdenex.common.bean.FWProductList;
import com.valdenex.common.bean.FWResModel;
import com.valdenex.common.bean.FWUnlockCountModel;
import com.valdenex.common.bean.ParamModel;
import com.valdenex.common.bean.WeixinBean;
import com.valdenex.common.event.FWWXPaySuccessEvent;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.PayFWRequest;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import io.reactivex.Observable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Has no presenter; every request is made directly on Api.get() and tied to the activity through
 * addDisposable.
 */
public class FWDetailActivity extends BaseTitleActivity {
    @BindView(R2.id.productname)
    TextView productname;
    @BindView(R2.id.oneprice)
    TextView oneprice;
    @BindView(R2.id.onepriceunit)
    TextView onepriceunit;
    @BindView(R2.id.specification)
    TextView specification;
    @BindView(R2.id.stock)
    TextView stock;
    @BindView(R2.id.originArea)
    TextView originArea;
    @BindView(R2.id.brand)
    TextView brand;
    @BindView(R2.id.level)
    TextView level;
    @BindView(R2.id.note)
    TextView note;
    @BindView(R2.id.createtime)
    TextView createtime;
    @BindView(R2.id.tenantname)
    TextView tenantname;
    @BindView(R2.id.vipimage)
    ImageView vipimage;
    @BindView(R2.id.shipto)
    TextView shipto;
    @BindView(R2.id.phone)
    TextView phone;
    @BindView(R2.id.submit)
    TextView submit;

    /**
     * Taken from the "type" extra: 0 stops getDetail from loading anything, 1 selects the resource
     * ids and endpoints, and any other value selects the buy ids.
     */
    private int type = 0;
    /**
     * The item passed in the intent, used only for its resource or buy id when the detail is
     * fetched.
     */
    private FWResModel model;
    /**
     * Record returned by the server; it stays null until the first successful load, so clicks are
     * ignored until then, and it is replaced on every reload after an unlock or payment.
     */
    private FWResModel modelDetail;
    /**
     * Pay number of the most recent order; an empty value means there is no order to poll, and it
     * is cleared again once polling ends.
     */
    private String orderNo = "";
    private String deviceId;
    /**
     * Number of status queries left while an order still reports "0"; it is reset to 3 when
     * polling ends.
     */
    private int loadCount = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fw_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroy, so onGetMessage only receives
        // events while the activity exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        model = (FWResModel) getIntent().getSerializableExtra("item");
        // The device id must be set before getDetail, because requests made while logged out
        // append it to the record id.
        deviceId = UserManager.getRegistrationID(this);
        if (TextUtils.isEmpty(deviceId)) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // 校验是否已被允许
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                deviceId = telephonyManager.getDeviceId();
            } else {
                WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                deviceId = wm.getConnectionInfo().getMacAddress();
            }
        }
        getDetail();
        getToolbar().setTitle("资源详情");
    }

    private void initUI(){
        // Runs only after getDetail has stored a result, so it can be called again on each reload
        // to redraw the views.
        if(modelDetail == null) return ;
        String onepriceStr = "";
        String onepriceUnitStr = "";
        // A price that is null, empty or "0" shows "面议" with an empty unit; any other value is
        // shown with its unit, or with an empty unit when the unit is missing.
        if (modelDetail.getBasicPrice() == null || modelDetail.getBasicPrice().equals("") || modelDetail.getBasicPrice().equals("0")) {
            onepriceStr = "面议";
            onepriceUnitStr = "";
        } else {
            if (TextUtils.isEmpty(modelDetail.getBasicPrice())) {
                onepriceStr = "";
            } else {
                onepriceStr =  modelDetail.getBasicPrice();
            }
            if (TextUtils.isEmpty(modelDetail.getBasicPriceUnit())) {
                onepriceUnitStr = "";
            } else {
                onepriceUnitStr =  modelDetail.getBasicPriceUnit();
            }
        }
        tenantname.setText(TextUtils.isEmpty(modelDetail.getSupplier()) ? "" : modelDetail.getSupplier());
        // The three goods type values are concatenated with no separator, and missing parts are
        // skipped.
        productname.setText((TextUtils.isEmpty(modelDetail.getGoodsType1Value()) ? "" : modelDetail.getGoodsType1Value()) + (TextUtils.isEmpty(modelDetail.getGoodsType2Value()) ? "" : modelDetail.getGoodsType2Value()) + (TextUtils.isEmpty(modelDetail.getGoodsType3Value()) ? "" : modelDetail.getGoodsType3Value()));
        oneprice.setText( onepriceStr );
        onepriceunit.setText( onepriceUnitStr);
        specification.setText( TextUtils.isEmpty(modelDetail.getSpecification()) ? "" : modelDetail.getSpecification());
        String stockStr = "";
        // A stock that is null, empty or "0" is shown as "库存充足"; otherwise the amount and unit are
        // joined, e.g. "50" and "kg" give "50kg".
        if (modelDetail.getGoodsStock() == null || modelDetail.getGoodsStock().equals("") || modelDetail.getGoodsStock().equals("0")) {
            stockStr = "库存充足";
        } else {
            stockStr = (TextUtils.isEmpty(modelDetail.getGoodsStock()) ? "" : modelDetail.getGoodsStock()) +  (TextUtils.isEmpty(modelDetail.getGoodsStockUnit()) ? "" : modelDetail.getGoodsStockUnit());
        }
        stock.setText(stockStr);
        originArea.setText( TextUtils.isEmpty(modelDetail.getOriginArea()) ? "暂无":modelDetail.getOriginArea());
        brand.setText(TextUtils.isEmpty(modelDetail.getGoodsBrand()) ? "其他":modelDetail.getGoodsBrand());
        level.setText( TextUtils.isEmpty(modelDetail.getGoodsLevel()) ? "暂无":modelDetail.getGoodsLevel());
        note.setText( !TextUtils.isEmpty(modelDetail.getRemarks()) ? modelDetail.getRemarks() : "暂无");
        shipto.setText( TextUtils.isEmpty(modelDetail.getShipTo()) ?"": modelDetail.getShipTo());
        phone.setText( !TextUtils.isEmpty(modelDetail.getPhone()) ? modelDetail.getPhone() : "");
        String createTimeStr = "";
        // Drops the time part of the created time; if parsing fails or the value is null, the
        // exception is caught and the field stays empty.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(modelDetail.getCreatedTime());
            createTimeStr = sdf1.format(date);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        createtime.setText( createTimeStr);
        // The VIP badge is hidden only when the tenant code is exactly "-1", and is shown for
        // every other value, including an empty one.
        if (!TextUtils.isEmpty(modelDetail.getTenantCode())&& modelDetail.getTenantCode().equals("-1")) {
            vipimage.setVisibility(View.GONE);
        } else {
            vipimage.setVisibility(View.VISIBLE);
        }
        // Status "1" is the state in which the phone is shown and dialled, so the button becomes a
        // contact label chosen by type; any other status offers the unlock flow.
        if (modelDetail.getStatus().equals("1")){
            if (type == 1){
                submit.setText("联系供应商");
            } else {
                submit.setText("联系买家");
            }
        } else {
            submit.setText("查看完整信息");
        }
    }

    @OnClick({R2.id.submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Does nothing until the detail has loaded. With status "1" it dials the phone if one is
        // present; otherwise a logged-in user is shown the unlock count, and a logged-out user
        // goes straight to the payment options.
        if (id == R.id.submit) {
            if (modelDetail == null) return;
            if (modelDetail.getStatus().equals("1")){
                String phone = modelDetail.getPhone();
                if (!TextUtils.isEmpty(phone)) {
                    callPhone(FWDetailActivity.this, phone);
                }
            } else {
                if (UserManager.getInstance().isLogined()) {
                    requestUnlockCount();
                } else {
                    requestParams();
                }
            }
        }
    }

    /**
     * Opens the dialer with the number filled in through a tel: URI; ACTION_DIAL does not place
     * the call, so no call permission is needed.
     */
    private void callPhone(Context context, String telephone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + telephone);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * Picks one of four endpoints by login state and type; logged-out requests send the id joined
     * to the device id, e.g. "R1" and "abc" become "R1-abc".
     */
    private void getDetail() {
        if (type == 0 || model == null) return;
        Api.get().resourceUserDetail(new BaseRequest<>(model.getResourceId()));
        Observable<BaseResult<FWResModel>> ob = null;
        if (UserManager.getInstance().isLogined()) {
            if (type == 1) {
                ob = Api.get().resourceUserDetail(new BaseRequest<>(model.getResourceId()));
            }else {
                ob = Api.get().buyUserDetail(new BaseRequest<>(model.getBuyId()));
            }
        } else {
            if (type == 1) {
                ob = Api.get().ResourceDetail(new BaseRequest<>(model.getResourceId()+ "-" + deviceId));
            }else {
                ob = Api.get().buyDetail(new BaseRequest<>(model.getBuyId() + "-" + deviceId));
            }
        }
        // Only a 200 response with data replaces modelDetail and redraws the views; any other
        // response leaves the screen as it is.
        addDisposable(ob.compose(new CustomTransformer<>()).subscribe(data -> {
            if (data.code == 200 && data.data != null) {
                modelDetail = data.data;
                initUI();
            }
        }));
    }

    /**
     * Builds the launch intent using the same "type" and "item" keys that initView reads back.
     */
    public static Intent getIntent(Context context, int type, FWResModel item){
        return new Intent(context, FWDetailActivity.class)
                .putExtra("type", type)
                .putExtra("item", item);
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Fetches the user's remaining unlock count and shows it in a dialog; recharging leads to the
     * payment options, and unlocking spends a count through requestResUnclock.
     */
    private void requestUnlockCount() {
        addDisposable(Api.get().detailNumbers(new BaseRequest<>())
                .compose(new CustomTransformer<>()).subscribe(data -> {
                    if (data.code == 200 && data.data != null) {
                        FWUnlockCountModel model = data.data;
                        FWUnlockCountDialog dialog = new FWUnlockCountDialog(FWDetailActivity.this);
                        dialog.show(model.getSurplusNumber());
                        dialog.setChongzhiListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view) {
                                requestParams();
                                dialog.dismiss();
                            }
                        });
                        dialog.setUnlockListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view) {
                                requestResUnclock();
                                dialog.dismiss();
                            }
                        });
                    }
                }));
    }

    /**
     * Loads the "marketPayList" parameter, whose value is a JSON object holding a "list" of
     * products with name, num, money and isHot fields.
     */
    final void requestParams() {
        addDisposable(Api.get().selectOneByParamKey(new BaseRequest<>("marketPayList"))
                .compose(new CustomTransformer<>()).subscribe(data -> {
                 if (data.code == 200 && data.data != null) {

                     ParamModel paramModel = (ParamModel) data.data;
                     JSONArray productArray = (JSONArray)JSONObject.fromObject(paramModel.getParamValue().toString()).get("list");
                     ArrayList<FWProductList> productList = new ArrayList<>();
                     // Stays at -1 unless some entry has num 1; that entry's money becomes the
                     // single-unlock price, e.g. money "9.9" gives 9.9, and if several entries
                     // have num 1 the last one wins.
                     double onePrice = -1;
                     for (int i = 0; i < productArray.size(); i++){
                         FWProductList tempProduct = new FWProductList();
                         tempProduct.setName((String) productArray.getJSONObject(i).get("name"));
                         int num = (Integer) productArray.getJSONObject(i).get("num");
                         if (num == 1) {
                             String onePriceStr = (String) productArray.getJSONObject(i).get("money");
                             onePrice = Double.valueOf(onePriceStr);
                         }
                         tempProduct.setNum(num);
                         tempProduct.setMoney((String) productArray.getJSONObject(i).get("money"));
                         tempProduct.setHot((Boolean) productArray.getJSONObject(i).get("isHot"));
                         productList.add(tempProduct);
                     }
                     // A logged-in user is sent to the pay list screen with the type as a string
                     // and the record id; a logged-out user gets a dialog for paying one unlock,
                     // but only when a num 1 price was found.
                     if (UserManager.getInstance().isLogined()) {
                         String type = this.type + "";
                         String bno;
                         if(type.equals("1")) {
                             bno = modelDetail.getResourceId();
                         } else {
                             bno = this.modelDetail.getBuyId();
                         }
                         startActivity(FWPayListActivity.getIntent(this,  type, bno));
                     } else if (onePrice >= 0) {
                         FWPayDialog dialog = new FWPayDialog(FWDetailActivity.this);
                         dialog.show(onePrice + "");
                         // The loop variable is copied into a final local so the click listeners
                         // below can capture it.
                         double finalOnePrice = onePrice;
                         dialog.setAlipayListener(new View.OnClickListener(){
                             @Override
                             public void onClick(View view) {
                                 // Pays for a single unlock (count 1) at the single-unlock price;
                                 // the payType value is passed through as given.
                                 startPay("ali", finalOnePrice + "",1, 13);
                                 dialog.dismiss();
                             }
                         });
                         dialog.setWxPayListener(new View.OnClickListener() {
                             @Override
                             public void onClick(View v) {
                                 startPay("weChat", finalOnePrice + "", 1, 24);
                                 dialog.dismiss();
                             }
                         });
                     }
                 }
                }));
    }

    /**
     * Spends one unlock count on the current record; type "2" uses the buy unlock endpoint, and
     * every other type uses the resource one.
     */
    final void requestResUnclock() {
        String type = this.type + "";
        String bno;
        if (type.equals("1")) {
            bno = modelDetail.getResourceId();
        }else {
            bno = modelDetail.getBuyId();
        }
        if (type.equals("2")) {
            addDisposable(Api.get().buyUnlock(new BaseRequest<>(bno))
                        .compose(new CustomTransformer<>()).subscribe(
                                data -> {
                                    if (data.code == 200) {
                                        Thread.sleep(2);
                                        // Reloading the detail after a 200 response lets initUI
                                        // show the new status and the contact button.
                                        getDetail();
                                        CommonToast.showShort("解锁成功");
                                    }
                                }));
        }else {
            addDisposable(Api.get().resourceUnlock(new BaseRequest<>(bno))
                    .compose(new CustomTransformer<>()).subscribe(
                            data -> {
                                if (data.code == 200) {
                                    Thread.sleep(2);
                                    getDetail();
                                    CommonToast.showShort("解锁成功");
                                }
                            }));
        }
    }

    /**
     * Chooses the record id by type and sends the order to one of two creators: only "ali" goes to
     * requestAlipay, and any other payment string goes to requestWX.
     */
    final void startPay(String payment, String amount, int count, int payType) {
        String type = this.type + "";
        String bno;
        if (type.equals("1")) {
            bno = modelDetail.getResourceId();
        }else {
            bno = this.modelDetail.getBuyId();
        }
        if (payment.equals("ali")) {
            requestAlipay(type, bno, amount, count, payType, payment);
        } else {
            requestWX(type, bno, amount, count, payType, payment);
        }
    }

    /**
     * Builds the order request; the device id is added only for a logged-out user, so the server
     * can link an anonymous payment to this device.
     */
    private void requestAlipay(String type, String bno, String amount, int count, int payType, String payment) {
        PayFWRequest request = new PayFWRequest();
        request.businessNo = bno;
        request.businessType = type.equals("1") ? "资源" : "求购";
        request.payAmount = amount;
        request.payCounts = count;
        request.payType = payType;
        request.payment = payment;
        request.notifyUrl = "https://www.shop.example/api";
        request.deal = "解锁";
        if (!UserManager.getInstance().isLogined()) {
            request.deviceId = deviceId;
        }
        addDisposable(
                Api.get().appCreateOrder(new BaseRequest<>(request)).compose(new CustomTransformer<>()).subscribe(
                        data -> {
                            if(data.code == 200 && data.data != null){
                                FWOrderModel fwOrderModel = data.data;
                                // The pay number is stored before the payment starts, so that
                                // requestOrderStatus has an order to query once the payment
                                // callback reports success.
                                orderNo = fwOrderModel.getPayNo();
                                PayUtil.payAli(FWDetailActivity.this, fwOrderModel.getPrePayOrderInfo(), new PayUtil.PayCallback() {
                                    @Override
                                    public void paySuccess() {
                                        // The callback's success alone does not unlock anything;
                                        // the order status query confirms the payment and then
                                        // reloads the detail.
                                        requestOrderStatus();
                                        CommonToast.showShort("支付成功");
                                    }

                                    @Override
                                    public void payFailed() {
                                        CommonToast.showShort("支付失败");
                                    }
                                });
                            }
                        }
                ));
    }

    /**
     * Builds the same order request as requestAlipay, with an app id added for this channel.
     */
    private void requestWX(String type, String bno, String amount, int count, int payType, String payment) {
        PayFWRequest request = new PayFWRequest();
        request.businessNo = bno;
        request.businessType = type.equals("1") ? "资源" : "求购";
        request.payAmount = amount;
        request.payCounts = count;
        request.payType = payType;
        request.payment = payment;
        request.notifyUrl = "https://www.shop.example/api";
        request.deal = "解锁";
        request.appId = "WX_APP_ID_PLACEHOLDER";
        if (!UserManager.getInstance().isLogined()) {
            request.deviceId = deviceId;
        }
        addDisposable(
                Api.get().appCreateOrderWX(new BaseRequest<>(request)).compose(new CustomTransformer<>()).subscribe(
                        data -> {
                            if(data.code == 200 && data.data != null){
                                WeixinBean wxBean = data.data;
                                orderNo = wxBean.getPayNo();
                                // The result of this payment is not returned here; it arrives as
                                // an FWWXPaySuccessEvent, which onGetMessage turns into a status
                                // query.
                                PayUtil.payWeixin(FWDetailActivity.this, wxBean);
                            }
                        }
                ));
    }

    /**
     * Queries the stored order; "0" retries until loadCount runs out, "1" ends polling and reloads
     * the detail, and any other code leaves orderNo set without retrying.
     */
    final void requestOrderStatus() {
        if(TextUtils.isEmpty(orderNo)) return;
        addDisposable(
                Api.get().searchOrder(new BaseRequest<>(orderNo)).compose(new CustomTransformer<>()).subscribe(
                        data -> {
                            if(data.code == 200){
                                String code = (String) data.data;
                                if (code.equals("0")) {
                                    // With loadCount at 3, the first "0" leaves 2 and retries and
                                    // the second leaves 1 and retries; the third brings it to 0,
                                    // so polling stops after three "0" replies.
                                    loadCount = --loadCount;
                                    if (loadCount > 0) {
                                        Thread.sleep(2);
                                        requestOrderStatus();
                                    } else {
                                        // Clearing the order and resetting the counter lets a
                                        // later payment start polling from scratch.
                                        orderNo = "";
                                        loadCount = 3;
                                        CommonToast.showShort("支付失败或者订单异常");
                                    }
                                } else if(code.equals("1")) {
                                    // Paid: the order is cleared, the counter is reset, and the
                                    // reload shows the unlocked record.
                                    orderNo = "";
                                    loadCount = 3;
                                    getDetail();
                                }

                            }
                        }
                ));
    }

    /**
     * Runs on the main thread when the payment success event is posted, and then uses the same
     * status check as the other payment path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(FWWXPaySuccessEvent event){
        requestOrderStatus();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this instance once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
