package com.calravo.mine.requestbean;

/**
 * Every field is a String, tenantId included. Unset fields stay null instead of 0, and numbers
 * such as zipCode "510000" are sent as text.
 */
public class BillingRequest {

    /**
     * tenantId : 54
     * billingId :
     * tenantCode :
     * tenantDataUrl : /sysdatas/test/txt/info.txt
     * tenantMobile :
     * tenantAddress : 广东省海珠区
     * bankNo :
     * bankName :
     * primaryFlag : Y
     * province : 广东省
     * city : 广州市
     * region : 海珠区
     * zipCode : 510000
     * tenantScc :
     */

    public String tenantId;
    public String billingId;
    public String tenantCode;
    public String tenantDataUrl;
    public String tenantMobile;
    public String tenantAddress;
    public String bankNo;
    public String bankName;
    /**
     * The sample marks the primary entry with "Y".
     */
    public String primaryFlag;
    public String province;
    public String city;
    public String region;
    public String zipCode;
    public String tenantScc;

}
