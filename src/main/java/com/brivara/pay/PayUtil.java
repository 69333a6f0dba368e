package com.brivara.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdenex.common.bean.WeixinBean;
import com.valdenex.common.utils.CommonToast;

import java.util.Map;

/**
 * Starts Alipay and WeChat payments. Alipay reports back through PayCallback; the WeChat result
 * arrives later through the WeChat pay entry screen, not here.
 */
public class PayUtil {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    // Alipay's resultStatus for a completed payment.
    private static final String ALI_SUCCESS = "9000";

    private static IWXAPI wxApi;

    private PayUtil() {
    }

    public interface PayCallback {
        void paySuccess();

        void payFailed();
    }

    /**
     * Registers the app with WeChat once at startup, so later pay requests can be sent.
     */
    public static void regToWx(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
    }

    /**
     * payV2 blocks, so it runs on its own thread; the callback is posted back to the main thread.
     */
    public static void payAli(Activity activity, String orderInfo, PayCallback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(orderInfo)) {
            // Nothing to pay with: reported as a failure without starting Alipay.
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.payFailed();
                }
            });
            return;
        }
        new Thread(() -> {
            PayTask task = new PayTask(activity);
            Map<String, String> result = task.payV2(orderInfo, true);
            boolean success = result != null && ALI_SUCCESS.equals(result.get("resultStatus"));
            mainHandler.post(() -> {
                if (callback == null) {
                    return;
                }
                if (success) {
                    callback.paySuccess();
                } else {
                    callback.payFailed();
                }
            });
        }, "alipay").start();
    }

    /**
     * Hands the server-signed order to WeChat. A toast tells when WeChat is missing or the
     * request could not be sent.
     */
    public static void payWeixin(Activity activity, WeixinBean bean) {
        if (bean == null) {
            return;
        }
        if (wxApi == null) {
            regToWx(activity);
        }
        if (!wxApi.isWXAppInstalled()) {
            CommonToast.showShort("请先安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        if (!wxApi.sendReq(req)) {
            CommonToast.showShort("微信支付启动失败");
        }
    }
}
