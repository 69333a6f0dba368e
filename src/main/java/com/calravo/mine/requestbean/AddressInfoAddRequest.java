package com.calravo.mine.requestbean;

import java.util.List;

/**
 * Body for adding a delivery address. Field names match the JSON keys in the sample below.
 */
public class AddressInfoAddRequest {


    /**
     * tenantId : 76
     * tenantCode :
     * deliveryAddrId :
     * deliveryName :
     * deliveryTelephone :
     * areaCode : ["1","2","3"]
     * province :
     * city :
     * region :
     * address :
     * zipCode :
     * primaryFlag : N
     * tenantScc :
     */

    public int tenantId;
    public String tenantCode;
    public int deliveryAddrId;
    public String deliveryName;
    public String deliveryTelephone;
    /**
     * A list of codes, e.g. ["1","2","3"] in the sample.
     */
    public List<String> areaCode;
    public String province;
    public String city;
    public String region;
    public String address;
    public String zipCode;

    /**
     * The sample sends "N" here.
     */
    public String primaryFlag;
    public String tenantScc;

}
