package com.valdenex.common.requestbean;

public class NameAuthorizationRequest {

    /**
     * userMobile : string
     * userName : string
     * certificateType : 1
     * name : string
     * certificateNumber : string
     * tenantId : 0
     * tenantCode : string
     * tenantScc : string
     * tenantName : string
     * note : string
     * certificatePhoto1 : string
     * certificatePhoto2 : string
     */

    public String userMobile;
    public String userName;
    /**
     * Sent as "1" unless the caller changes it.
     */
    public String certificateType = "1";
    public String name;
    public String certificateNumber;
    /**
     * A long here, while CompanyAuthorizationRequest declares tenantId as an int.
     */
    public long tenantId;
    public String tenantCode;
    public String tenantScc;
    public String tenantName;
    public String note;
    public String certificatePhoto1;
    public String certificatePhoto2;
    public String mobile;
}
