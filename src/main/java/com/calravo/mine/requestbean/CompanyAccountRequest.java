package com.calravo.mine.requestbean;

/**
 * Paging and tenantId are Strings here, unlike the int fields in the address requests. Unset
 * values stay null.
 */
public class CompanyAccountRequest {

    /**
     * purpose :
     * pageSize :
     * bankName :
     * bankInfoId :
     * primaryFlag : Y
     * pageNum :
     * bankFullName :
     * tenantScc :
     * tenantId : 80
     * tenantCode :
     * bankNo :
     */

    public String purpose;
    public String pageSize;
    public String bankName;
    public String bankInfoId;
    /**
     * The sample sends "Y".
     */
    public String primaryFlag;
    public String pageNum;
    public String bankFullName;
    public String tenantScc;
    public String tenantId;
    public String tenantCode;
    public String bankNo;

}
