/*
 * Hosts a web page whose title fills the toolbar, and turns page links into native actions: "pay:"
 * links start an unlock or purchase flow and "tel:" links open the dialer. A logged-in user first
 * sees the remaining unlock count and can spend an unlock or go to recharge. A guest goes to
 * requestParams, which offers a single-unlock price. startPay creates an Alipay or WeChat order
 * and keeps its pay number in orderNo. requestOrderStatus polls that order after the Alipay
 * callback or a WeChat success event, and reloads the page once it reports paid.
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
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R2;
import com.calravo.home.widgets.FWPayDialog;
import com.calravo.home.widgets.FWUnlockCountDialog;
import com.brivara.pay.PayUtil;
import com.valdenex.common.R;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.FWOrderModel;
import com.valdenex.common.bean.FWProductList;
import com.valdenex.common.bean.FWUnlockCountModel;
import com.valdenex.common.bean.ParamModel;
import com.valdenex.common.bean.WeixinBean;
import com.valdenex.common.event.FWWXPaySuccessEvent;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.PayFWRequest;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.ShareCookieUtils;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.common.widgets.ShareDialog;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.ArrayList;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FWWebViewWithTitleActivity extends BaseTitleActivity {

    @BindView(R2.id.webView)
    WebView webView;

    private int index = 0;
    private String title;
    private String content;
    private String filePath;

    /**
     * Returns true for links handled natively or reloaded into this same WebView. Returns false
     * for a null URL or when handling throws, so WebView falls back to its default loading.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url == null){
                return false;
            }
            try {
                // The link carries pairs after the scheme, e.g. "pay:type=1&bno=A7". The whole
                // string is passed on unchanged, and startPay or requestResUnclock parse it later.
                if (url.startsWith("pay:")) {
                    if (UserManager.getInstance().isLogined()){
                        requestUnlockCount(url);
                    }else{
                        requestParams(url);
                    }
                    return true;
                }else if (url.startsWith("tel:")){
                    // "tel:123" splits into ["", "123"], so element 1 is the number. A bare "tel:"
                    // leaves no element 1, so the access throws and the catch returns false.
                    String[] tempArray = url.split("tel:");
                    String phone = tempArray[1];
                    if (!TextUtils.isEmpty(phone)){
                        callPhone(FWWebViewWithTitleActivity.this, phone);
                    }
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            // Any other URL is loaded in place, so browsing stays inside this activity rather than
            // leaving for an external browser.
            webView.loadUrl(url);
            return true;
        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The toolbar shows the page's own title as soon as WebView reports it, replacing any
            // fixed title.
            getToolbar().setTitle(title);
        }
    };
    private String deviceId;//手机deviceId  或者 mac地址
    /**
     * Pay number of the latest created order. Empty means there is nothing to poll, and it is
     * cleared once polling ends in success or gives up.
     */
    private String orderNo = "";
    /**
     * Queries left while the server reports the order as pending ("0"); reset to 3 whenever
     * polling finishes.
     */
    private int loadCount = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_with_title;
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy, and lets onGetMessage receive WeChat payment
        // success events.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        getToolbar().getLeftImage().setBackgroundResource(R.drawable.icon_back);
        getToolbar().setBackTitle("返回");
        // The toolbar back button walks WebView history first and closes the activity only when
        // there is none, matching onKeyDown.
        getToolbar().leftClick(view -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        String url = getIntent().getStringExtra("data");
        deviceId = getIntent().getStringExtra("deviceId");

        // Resolution order: the intent extra, then the UserManager registration ID, then the
        // TelephonyManager device ID if READ_PHONE_STATE is granted, else the Wi-Fi MAC address.
        // The value is attached only to orders placed while logged out.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UserManager.getRegistrationID(this);
            if (TextUtils.isEmpty(deviceId)) {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                if (ActivityCompat.checkSelfPermission(FWWebViewWithTitleActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    deviceId = wm.getConnectionInfo().getMacAddress();
                } else {
                    deviceId = telephonyManager.getDeviceId();
                }
            }
        }
        boolean isShare = getIntent().getBooleanExtra("share", false);
        if (isShare) {
            title = getIntent().getStringExtra("title");
            content = getIntent().getStringExtra("content");
            filePath = getIntent().getStringExtra("filePath");
            // The shared link drops the from=app marker. "page?from=app&x=1" becomes "page?x=1",
            // and a trailing "?from=app" is removed entirely.
            getToolbar().rightImage1Click(view -> {
                new ShareDialog(FWWebViewWithTitleActivity.this)
                        .setShareParams(title, content, filePath,
                                url.replace("?from=app&", "?").replace("?from=app", "")).show(true, true);
            }).setRightImage1(R.drawable.icon_share_dark);
        }
        // JavaScript must stay enabled for the "javascript:window.location.reload(true)" URLs used
        // after unlocks and payments.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // Runs before loadUrl, so whatever cookies it sets for this URL are in place for the first
        // request.
        ShareCookieUtils.shareCookie(this, url);
        webView.loadUrl(url);
    }

    /**
     * Every factory puts the page URL under "data", the extra initView reads. The variants add the
     * share flag, share title, content and file, or a device ID.
     */
    public static Intent getIntent(Context mContext, String url,boolean share) {
        return new Intent(mContext, FWWebViewWithTitleActivity.class)
                .putExtra("data", url)
                .putExtra("share",share);
    }

    public static Intent getIntent(Context mContext, String url, boolean share,String title,String content,String filePath) {
        return new Intent(mContext, FWWebViewWithTitleActivity.class)
                .putExtra("data", url)
                .putExtra("share",share)
                .putExtra("title",title)
                .putExtra("content",content)
                .putExtra("filePath",filePath);
    }

    public static Intent getIntent(Context mContext, String url,String devideId) {
        return new Intent(mContext, FWWebViewWithTitleActivity.class)
                .putExtra("data", url)
                .putExtra("deviceId",devideId);
    }

    public static Intent getIntent(Context mContext, String url) {
        return new Intent(mContext, FWWebViewWithTitleActivity.class)
                .putExtra("data", url);
    }

    /**
     * Takes the text after "pay:", splits it on "&" and then "=". For example, "pay:type=1&bno=A7"
     * gives type "1" and bno "A7"; a key with no value gives an empty string. Payment "ali" goes
     * to Alipay, and any other value goes to WeChat.
     */
    final void startPay(String url,String payment,String amount,int count,int payType){
        String type = "";
        String bno = "";
        String[] tempArray = url.split("pay:");
        if (tempArray.length > 1) {
            String urlString = tempArray[1];
            String[] array = urlString.split("&");
            for (String temp : array) {
                String[] params = temp.split("=");
                if (params[0].equals("type")) {
                    type = params.length > 1 ? params[1] : "";
                } else if (params[0].equals("bno")) {
                    bno = params.length > 1 ? params[1] : "";
                }
            }
        }
        if (payment.equals("ali")) {
            requestAlipay(type, bno,amount,count,payType,payment);
        }else {
            requestWX(type,bno, amount, count, payType, payment);
        }
    }

    /**
     * Fetches the "marketPayList" parameter, whose value is JSON with a "list" array of entries
     * holding name, num, money and isHot. The entry with num 1 supplies the single-unlock price.
     * Logged-in users are sent to FWPayListActivity. Guests get a payment dialog only when such an
     * entry exists.
     */
    final void requestParams(String url){
        addDisposable(Api.get().selectOneByParamKey(
                new BaseRequest<>("marketPayList")
        ).compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (data.code == 200) {
                        if (data.data != null){
                            ParamModel paramModel = (ParamModel) data.data;
                            JSONObject paramJson = JSONObject.fromObject(paramModel.getParamValue().toString());
                            JSONArray array = (JSONArray) paramJson.get("list");
                            ArrayList<FWProductList> list = new ArrayList<>();
                            // -1 marks that no num 1 entry was found, which skips the guest dialog
                            // below.
                            double onePrice = -1;
                            for (int i = 0; i < array.size(); i++){
                                FWProductList fwProductList = new FWProductList();
                                fwProductList.setName((String) array.getJSONObject(i).get("name"));
                                int num = (int) array.getJSONObject(i).get("num");
                                if (num == 1){
                                    String onePriceStr = (String) array.getJSONObject(i).get("money");
                                    // money arrives as a string, e.g. "9.9" becomes 9.9. It is
                                    // turned back into "9.9" by string concatenation when shown
                                    // and when passed to startPay.
                                    onePrice = Double.valueOf(onePriceStr);
                                }
                                fwProductList.setNum(num);
                                fwProductList.setMoney((String) array.getJSONObject(i).get("money"));
                                fwProductList.setHot((Boolean) array.getJSONObject(i).get("isHot"));
                                list.add(fwProductList);
                            }
                            if (UserManager.getInstance().isLogined()){
                                startActivity(FWPayListActivity.getIntent(FWWebViewWithTitleActivity.this,url));
                            }else {
                                if (onePrice >= 0){
                                    FWPayDialog dialog = new FWPayDialog(this);
                                    dialog.show(onePrice +"");
                                    // Copied into an effectively final local so the anonymous
                                    // click listeners can capture it.
                                    double finalOnePrice = onePrice;
                                    dialog.setAlipayListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Guest purchases are always a count of 1. The payType
                                            // values 13 and 24 are passed through unchanged into
                                            // the order request.
                                            startPay(url, "ali", finalOnePrice +"",1,13);
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.setWxPayListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startPay(url, "weChat", finalOnePrice +"",1,24);
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }

                        }
                    }
                })
        );
    }

    /**
     * Asks the server for the user's remaining unlock count and shows it in FWUnlockCountDialog.
     * The recharge button leads to requestParams and the unlock button to requestResUnclock, and
     * each dismisses the dialog.
     */
    private void requestUnlockCount(String url) {
        addDisposable(Api.get().detailNumbers(
                new BaseRequest<>()
        ).compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (data.code == 200) {
                        if (data.data != null){
                            FWUnlockCountModel model = (FWUnlockCountModel) data.data;
                            FWUnlockCountDialog dialog = new FWUnlockCountDialog(this);
                            dialog.show(model.getSurplusNumber());
                            dialog.setChongzhiListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestParams(url);
                                    dialog.dismiss();
                                }
                            });
                            dialog.setUnlockListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestResUnclock(url);
                                    dialog.dismiss();
                                }
                            });

                        }
                    }
                })
        );
    }

    /**
     * Parses type and bno the same way as startPay, then calls buyUnlock when type is "2" and
     * resourceUnlock for any other value. On code 200 the page is reloaded so it shows the
     * unlocked content.
     */
    final void requestResUnclock(String url) {
        String type = "";
        String bno = "";
        String[] tempArray = url.split("pay:");
        if (tempArray.length > 1) {
            String urlString = tempArray[1];
            String[] array = urlString.split("&");
            for (String temp : array) {
                String[] params = temp.split("=");
                if (params[0].equals("type")) {
                    type = params[1];
                } else if (params[0].equals("bno")) {
                    bno = params[1];
                }
            }
        }
        if (type.equals("2")) {
            addDisposable(Api.get().buyUnlock(
                    new BaseRequest<>(bno)
            ).compose(new CustomTransformer<>())
                    .subscribe(data -> {
                        if (data.code == 200) {
                            if (webView != null){
                                // Posting to the WebView queues the reload on the view's own
                                // thread, whichever thread the subscriber runs on.
                                webView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.loadUrl("javascript:window.location.reload(true)");
                                    }
                                });
                            }
                            CommonToast.showShort("解锁成功");
                        }
                    })
            );
        }else {
            addDisposable(Api.get().resourceUnlock(
                    new BaseRequest<>(bno)
            ).compose(new CustomTransformer<>())
                    .subscribe(data -> {
                        if (data.code == 200) {
                            if (webView != null){
                                webView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.loadUrl("javascript:window.location.reload(true)");
                                    }
                                });
                            }
                            CommonToast.showShort("解锁成功");
                        }
                    })
            );
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back follows WebView history before falling back to the default behaviour of
        // closing the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void callPhone(Context context, String telephone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + telephone);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * type "1" maps to the 资源 business type and anything else to 求购. On success the pay number is
     * saved to orderNo before Alipay starts, so the success callback can confirm it with the
     * server through requestOrderStatus.
     */
    private void requestAlipay(String type,String bno,String amount,int count,int payType,String payment) {
        PayFWRequest request = new PayFWRequest();
        request.businessNo = bno;
        request.businessType = type.equals("1") ? "资源" : "求购";
        request.payAmount = amount;
        request.payCounts = count;
        request.payType = payType;
        request.payment = payment;
        request.notifyUrl = "https://www.market.example/api";
        request.deal = "解锁";
        if (!UserManager.getInstance().isLogined()) {
            request.deviceId = deviceId;
        }
        addDisposable(Api.get().appCreateOrder(
                new BaseRequest<>(request)
        ).compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (data.code == 200) {
                        if (data.data != null){
                            FWOrderModel fwOrderModel = (FWOrderModel)data.data;
                            orderNo = fwOrderModel.getPayNo();
                            PayUtil.payAli(FWWebViewWithTitleActivity.this,
                                    fwOrderModel.getPrePayOrderInfo(), new PayUtil.PayCallback() {
                                @Override
                                public void paySuccess() {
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
                })
        );
    }

    /**
     * Builds the same request as requestAlipay plus the WeChat app ID. No callback is passed here,
     * so confirmation arrives through FWWXPaySuccessEvent and onGetMessage.
     */
    private void requestWX(String type, String bno, String amount, int count, int payType, String payment) {
        PayFWRequest request = new PayFWRequest();
        request.businessNo = bno;
        request.businessType = type.equals("1") ? "资源" : "求购";
        request.payAmount = amount;
        request.payCounts = count;
        request.payType = payType;
        request.payment = payment;
        request.notifyUrl = "https://www.market.example/api";
        request.deal = "解锁";
        request.appId = "YOUR_WECHAT_APP_ID";
        if (!UserManager.getInstance().isLogined()) {
            request.deviceId = deviceId;
        }

        addDisposable(Api.get().appCreateOrderWX(
                new BaseRequest<>(request)
        ).compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (data.code == 200) {
                        if (data.data != null){
                            WeixinBean wxBean = (WeixinBean)data.data;
                            orderNo = wxBean.getPayNo();
                            PayUtil.payWeixin(FWWebViewWithTitleActivity.this, wxBean);
                        }
                    }
                })
        );
    }

    /**
     * Queries the order stored in orderNo and does nothing if it is empty. "1" means paid: state
     * is reset and the page reloaded. Starting from a loadCount of 3, three "0" answers in a row
     * give two re-queries and then a failure toast. Any other code leaves orderNo and loadCount as
     * they are.
     */
    final void requestOrderStatus(){
        if (TextUtils.isEmpty(orderNo)){
            return;
        }
        addDisposable(Api.get().searchOrder(
                new BaseRequest<>(orderNo)
        ).compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (data.code == 200) {
                        String code = (String)data.data;
                        // "0": order still pending, poll again a limited number of times
                        if (code.equals("0")){
                            loadCount -= 1;
                            if (loadCount > 0){
                                Thread.sleep(2);
                                requestOrderStatus();
                            }else {
                                orderNo = "";
                                loadCount = 3;
                                CommonToast.showShort("支付失败或者订单异常");
                            }
                        }else if (code.equals("1")){
                            orderNo = "";
                            loadCount = 3;
                            if (webView != null){
                                webView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.loadUrl("javascript:window.location.reload(true)");
                                    }
                                });
                            }
                        }
                    }
                })
        );
    }

    /**
     * Runs on the main thread when a WeChat payment reports success, and confirms it using the
     * orderNo saved by requestWX.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(FWWXPaySuccessEvent event){
        requestOrderStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
