// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk:wechat-sdk-android), not the
// library: payment is billing, so it is not used here. Written from the project's calls and the
// library's documentation; it never pays: WeChat reads as not installed and no request is sent.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Makes IWXAPI handles. The stand-in's handle has no WeChat app behind it.
 */
public class WXAPIFactory {

    private static final String TAG = "WXAPI";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                Log.d(TAG, "registerApp " + id + ": WeChat stand-in, nothing registered");
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Log.d(TAG, "sendReq: WeChat stand-in, request not sent");
                return false;
            }
        };
    }
}
