/*
 * Holds one merchant search hit as six text fields behind plain accessors. Nothing here converts
 * it to another type; the copy is done by the caller.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * Merchant found by a name search. The screens copy it into a Merchant, with province as its
 * location.
 */
public class SearchMerchantBean implements BaseResponse, Serializable {

    /**
     * The key is "name", not "companyName" as in the merchant profile beans, so the two cannot
     * share one field mapping.
     */
    private String name;
    private String province;
    private String businessScope;//经营范围
    private String logoPicUrl;
    /**
     * Kept as text: the code mixes digits and capital letters, 18 characters in all.
     */
    private String creditCode;//企业社会信用代码
    /**
     * A separate identifier from creditCode; each travels as its own text value.
     */
    private String tenantCode;//商家编码

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getLogoPicUrl() {
        return logoPicUrl;
    }

    public void setLogoPicUrl(String logoPicUrl) {
        this.logoPicUrl = logoPicUrl;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
