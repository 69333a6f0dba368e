/*
 * Holds one order's data as a plain mutable value object: each field has a getter that returns it
 * unchanged and a setter that overwrites it, with no validation, defaults or derived values. It
 * implements BaseResponse and java.io.Serializable, so instances can be passed wherever those
 * types are expected and written through Java serialization, which covers the nested goods list
 * only if its element type is serializable too. The amount, earnest and balance figures are
 * independent fields that callers must keep consistent themselves.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Instances come from the implicit no-argument constructor, so every String and the list start as
 * null and every double starts at 0.0 until a setter is called.
 */
public class Order implements BaseResponse, Serializable {

    /**
     * Kept as a String, so any format is accepted; nothing here checks that it is present or
     * unique.
     */
    private String orderNo;
    /**
     * The four money fields are stored separately: no method computes the earnest from amount and
     * rate, or the balance from amount minus earnest, so changing one leaves the others as they
     * were. As doubles they can carry binary rounding, e.g. 0.1 + 0.2 yields 0.30000000000000004.
     */
    private double orderAmount;
    private double orderEarnestRate;
    private double orderEarnest;
    private double orderBalance;
    private String orderSource;
    /**
     * Stored as text rather than a date type, so parsing and ordering by time are left to the
     * caller.
     */
    private String createdTime;
    private String shippingType;
    private String payType;
    private String paymentType;
    /**
     * The purchase and sell sides each carry an Scc value and a status string; the statuses are
     * free text, with no enumeration enforcing allowed states.
     */
    private String purchaseScc;
    private String purchaseStatus;
    private String purchaseCompanyName;//采购公司
    private String sellScc;
    private String sellStatus;
    private String platformContacts;
    private String platformContactsInfo;
    private String platSellInvoiceStatus;//平台销售方票据申请状态
    private String platSellContractStatus;//平台销售方合同申请签署状态
    private String platSellAfterSaleStatus;//平台销售售后状态字段
    /**
     * Held by reference: the setter keeps the list it is given and the getter hands back that same
     * list, so changes made through either are seen by this order.
     */
    private List<OrderGoodsBean> orderGoodsList;
    /**
     * The consignor fields sit apart from the purchase and sell parties and are set independently
     * of them.
     */
    private String consignorName;
    private String consignorScc;

    public String getConsignorName() {
        return consignorName;
    }

    public void setConsignorName(String consignorName) {
        this.consignorName = consignorName;
    }

    public String getConsignorScc() {
        return consignorScc;
    }

    public void setConsignorScc(String consignorScc) {
        this.consignorScc = consignorScc;
    }


    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public double getOrderEarnest() {
        return orderEarnest;
    }

    public void setOrderEarnest(double orderEarnest) {
        this.orderEarnest = orderEarnest;
    }

    public double getOrderEarnestRate() {
        return orderEarnestRate;
    }

    public void setOrderEarnestRate(double orderEarnestRate) {
        this.orderEarnestRate = orderEarnestRate;
    }

    public double getOrderBalance() {
        return orderBalance;
    }

    public void setOrderBalance(double orderBalance) {
        this.orderBalance = orderBalance;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getShippingType() {
        return shippingType;
    }

    public void setShippingType(String shippingType) {
        this.shippingType = shippingType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPurchaseScc() {
        return purchaseScc;
    }

    public void setPurchaseScc(String purchaseScc) {
        this.purchaseScc = purchaseScc;
    }

    public String getPurchaseStatus() {
        return purchaseStatus;
    }

    public void setPurchaseStatus(String purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public String getPurchaseCompanyName() {
        return purchaseCompanyName;
    }

    public void setPurchaseCompanyName(String purchaseCompanyName) {
        this.purchaseCompanyName = purchaseCompanyName;
    }

    public String getSellScc() {
        return sellScc;
    }

    public void setSellScc(String sellScc) {
        this.sellScc = sellScc;
    }

    public String getSellStatus() {
        return sellStatus;
    }

    public void setSellStatus(String sellStatus) {
        this.sellStatus = sellStatus;
    }

    public String getPlatformContacts() {
        return platformContacts;
    }

    public void setPlatformContacts(String platformContacts) {
        this.platformContacts = platformContacts;
    }

    public String getPlatformContactsInfo() {
        return platformContactsInfo;
    }

    public void setPlatformContactsInfo(String platformContactsInfo) {
        this.platformContactsInfo = platformContactsInfo;
    }

    public String getPlatSellContractStatus() {
        return platSellContractStatus;
    }

    public void setPlatSellContractStatus(String platSellContractStatus) {
        this.platSellContractStatus = platSellContractStatus;
    }

    public String getPlatSellInvoiceStatus() {
        return platSellInvoiceStatus;
    }

    public void setPlatSellInvoiceStatus(String platSellInvoiceStatus) {
        this.platSellInvoiceStatus = platSellInvoiceStatus;
    }

    public String getPlatSellAfterSaleStatus() {
        return platSellAfterSaleStatus;
    }

    public void setPlatSellAfterSaleStatus(String platSellAfterSaleStatus) {
        this.platSellAfterSaleStatus = platSellAfterSaleStatus;
    }

    public List<OrderGoodsBean> getOrderGoodsList() {
        return orderGoodsList;
    }

    public void setOrderGoodsList(List<OrderGoodsBean> orderGoodsList) {
        this.orderGoodsList = orderGoodsList;
    }

}
