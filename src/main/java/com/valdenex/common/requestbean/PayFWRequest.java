/*
 * Service-fee payment request body with payment and paging fields. pageNum and pageSize default to
 * 0 here, unlike ListPage's page 1.
 */
package com.valdenex.common.requestbean;

public class PayFWRequest{
    public String businessNo;
    public String businessType;

    public String appId;
    public String payAmount;
    public String notifyUrl;
    public String deal;
    public int payCounts;//分期期数
    public int payType;//支付类型 0支付宝 1微信
    public String payment;
    public String deviceId;

    public int pageNum;
    public int pageSize;

    public PayFWRequest() {
    }
}
