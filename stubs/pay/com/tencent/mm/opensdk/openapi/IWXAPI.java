// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk:wechat-sdk-android), not the
// library: payment is billing, so it is not used here. Written from the project's calls and the
// library's documentation; it never pays: WeChat reads as not installed and no request is sent.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Handle on the WeChat app, made by WXAPIFactory.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /**
     * Hands the request to WeChat; false when it could not be sent.
     */
    boolean sendReq(BaseReq req);
}
