package com.calravo.mine.requestbean;

/**
 * All fields are Strings. Any field left unset stays null.
 */
public class ESCompanyRequest {

    /**
     * tenantId :
     * province :
     * orgLegalName :
     * bank :
     * name :
     * idNumber :
     * subbranch :
     * city :
     * cnapsCode :
     * cardNo :
     */

    public String tenantId;
    public String province;
    public String orgLegalName;
    public String bank;
    public String name;
    public String idNumber;
    public String subbranch;
    public String city;
    public String cnapsCode;
    public String cardNo;

}
