// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk:wechat-sdk-android), not the
// library: payment is billing, so it is not used here. Written from the project's calls and the
// library's documentation; it never pays: WeChat reads as not installed and no request is sent.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * WeChat pay request; the fields are the ones the merchant server signs.
 */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
