/*
 * Holds a merchant profile parsed by Gson, in which several values can arrive under either a
 * snake_case key or a camelCase key. Each such value has two fields, one of them annotated with
 * @SerializedName. Its getter prefers the annotated field when that field is non-empty and adds a
 * fixed host prefix to the logo path.
 */
package com.valdenex.common.bean;

import android.text.TextUtils;

import com.valdenex.common.basebean.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 商家
 */
public class Merchant implements BaseResponse, Serializable {
    /**
     * Gson fills content from business_scope, while businessScope takes a camelCase key;
     * getContent returns content unless it is null or empty.
     */
    @SerializedName("business_scope")
    private String content;
    private String name;
    @SerializedName("logo_pic_url")
    private String url;
    public String location;
    private String vip;

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getWmsType() {
        return wmsType;
    }

    public void setWmsType(String wmsType) {
        this.wmsType = wmsType;
    }

    private String wmsType;

    /**
     * Returns creditCodeOld when it is non-empty, otherwise creditCode. Because setCreditCode
     * writes only creditCode, a value set here is hidden whenever creditCodeOld holds text.
     */
    public String getCreditCode() {
        if (!TextUtils.isEmpty(creditCodeOld))
            return creditCodeOld;
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    /**
     * Follows the same rule: tenantCodeOld wins when it is non-empty, so setTenantCode has no
     * visible effect in that case.
     */
    public String getTenantCode() {
        if (!TextUtils.isEmpty(tenantCodeOld))
            return tenantCodeOld;
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    @SerializedName("credit_code")
    private String creditCodeOld;//企业社会信用代码
    private String creditCode;//企业社会信用代码

    @SerializedName("tenant_code")
    private String tenantCodeOld;//商家编码
    private String tenantCode;//商家编码

    private String businessScope;//经营范围
    private String logoPicUrl;

    public String getContent() {
        if (TextUtils.isEmpty(content)) {
            return businessScope;
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Prefixes whichever path is chosen with a fixed host; when url and logoPicUrl are both null,
     * the result ends in the text null.
     */
    public String getUrl() {
        if (TextUtils.isEmpty(url)) {
            return "https://oss-bucket.example/" + logoPicUrl;
        }
        return "https://oss-bucket.example/" + url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Merchant() {
    }

    /**
     * Sets only these four fields and leaves the others null.
     */
    public Merchant(String content, String name, String url, String location) {
        this.content = content;
        this.name = name;
        this.url = url;
        this.location = location;
    }
}
