/*
 * Holds the record of one payment against an order: order number, whether part or all was paid, id
 * and serial, status and type, the paying tenant and mobile, paying and receiving bank and card,
 * receiving tenant, transaction time and a memo. Each getter returns its field unchanged and each
 * setter overwrites it. It implements BaseResponse but, unlike OrderGoodsBean and OrderNewModel,
 * not Serializable.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

/**
 * No constructor is declared, so every String starts null and payId starts at 0 until the setters
 * run.
 */
public class PayInfo implements BaseResponse {

    private String memo;
    private String orderNo;
    /**
     * Held as a String, so the part or all choice is whatever text was set, with no check against
     * allowed values.
     */
    private String partOrAll;
    /**
     * An int, so an unset id reads 0 and cannot be told apart from an id that really is 0.
     */
    private int payId;
    private String payMobile;
    private String paySn;
    /**
     * Status and type are free text; nothing in this class validates or maps them.
     */
    private String payStatus;
    private String payTenantCode;
    private String payType;
    private String paymentBank;
    /**
     * Card numbers are plain Strings, so leading zeros survive, and they are returned exactly as
     * stored.
     */
    private String paymentCardno;
    private String receiveBank;
    private String receiveCardno;
    /**
     * The paying and receiving sides each have their own tenant code field; nothing here checks
     * that they differ.
     */
    private String receiveTenantCode;
    /**
     * The transaction time is text with no format enforced, so comparing two times means parsing
     * them first.
     */
    private String txnTime;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPartOrAll() {
        return partOrAll;
    }

    public void setPartOrAll(String partOrAll) {
        this.partOrAll = partOrAll;
    }

    public int getPayId() {
        return payId;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public String getPayMobile() {
        return payMobile;
    }

    public void setPayMobile(String payMobile) {
        this.payMobile = payMobile;
    }

    public String getPaySn() {
        return paySn;
    }

    public void setPaySn(String paySn) {
        this.paySn = paySn;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayTenantCode() {
        return payTenantCode;
    }

    public void setPayTenantCode(String payTenantCode) {
        this.payTenantCode = payTenantCode;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPaymentBank() {
        return paymentBank;
    }

    public void setPaymentBank(String paymentBank) {
        this.paymentBank = paymentBank;
    }

    public String getPaymentCardno() {
        return paymentCardno;
    }

    public void setPaymentCardno(String paymentCardno) {
        this.paymentCardno = paymentCardno;
    }

    public String getReceiveBank() {
        return receiveBank;
    }

    public void setReceiveBank(String receiveBank) {
        this.receiveBank = receiveBank;
    }

    public String getReceiveCardno() {
        return receiveCardno;
    }

    public void setReceiveCardno(String receiveCardno) {
        this.receiveCardno = receiveCardno;
    }

    public String getReceiveTenantCode() {
        return receiveTenantCode;
    }

    public void setReceiveTenantCode(String receiveTenantCode) {
        this.receiveTenantCode = receiveTenantCode;
    }

    public String getTxnTime() {
        return txnTime;
    }

    public void setTxnTime(String txnTime) {
        this.txnTime = txnTime;
    }
}
