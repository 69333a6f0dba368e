package com.calravo.mine.requestbean;

/**
 * Receipt entry. All values are Strings.
 */
public class RIRequest {

    /**
     * receiptId :
     * tenantCode :
     * receiptName :
     * receiptMobile :
     * address :
     * primaryFlag : Y
     * areaCode : ["1","2","3"]
     * province : 广东省
     * city : 广州市
     * region : 海珠区
     * zipCode:"510262"
     * tenantId : 67
     * tenantScc :"12121"
     */

    public String receiptId;
    public String tenantCode;
    public String receiptName;
    public String receiptMobile;
    public String address;
    public String primaryFlag;
    /**
     * An array here, where AddressInfoAddRequest uses a List<String> for the same key.
     */
    public String[] areaCode;
    public String province;
    public String city;
    public String region;
    public String zipCode;
    public String tenantId;
    public String tenantScc;
    /**
     * Not shown in the sample above.
     */
    public String telName;
}
