/*
 * Holds a payment number and a pre-payment order info string for a storage fee payment, with plain
 * getters and setters and no checks.
 */
package com.valdenex.common.bean;

/**
 * 支付仓储费单
 */

public class FWOrderModel {

    private String payNo;
    private String prePayOrderInfo;

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getPrePayOrderInfo() {
        return prePayOrderInfo;
    }

    public void setPrePayOrderInfo(String prePayOrderInfo) {
        this.prePayOrderInfo = prePayOrderInfo;
    }
}
