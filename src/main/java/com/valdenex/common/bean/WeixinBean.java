package com.valdenex.common.bean;

import com.google.gson.annotations.SerializedName;
import com.valdenex.common.basebean.BaseResponse;

/**
 * WeChat pay order from the server: the payment number to poll with, and the signed fields that
 * PayUtil hands to WeChat.
 */
public class WeixinBean implements BaseResponse {

    private String payNo;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The JSON key is "package", a Java keyword, hence the different field name.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getPayNo() {
        return payNo;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
