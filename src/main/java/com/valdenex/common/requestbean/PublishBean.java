package com.valdenex.common.requestbean;

/**
 * Request body for publishing goods. Prices and quantity are strings, as in the sample.
 */
public class PublishBean {
    /**
     * goodsName : 圆木
     * goodsTypeValue : 3c9da349e62eba1141dabf208605ada3
     * goodsNum : 10000
     * unit : m3
     * startPrice : 100
     * endPrice : 200
     * goodsTypeTwoValue : 8c57df9de2e55cc1f7c85cc38d405586
     * specification : 1234
     */

    public String goodsName;
    public String goodsTypeValue;
    public String goodsNum;
    public String unit;
    /**
     * Nothing here enforces that startPrice is at most endPrice.
     */
    public String startPrice;
    public String endPrice;
    public String goodsTypeTwoValue;
    public String specification;
    //备注
    public String note;
    //要求货源地;
    public String originArea;
    //要求发往产区地
    public String shipTo;
}
