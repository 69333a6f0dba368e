/*
 * Holds one order row of a partner listing: order id, prices, order, pay and fixture times, goods
 * type, specification, quantity, a flag field and two earnings values. Each accessor reads or
 * writes its field unchanged. Every field is a String, so numbers, times and the flag arrive as
 * text and must be parsed before any arithmetic or comparison. Unlike several beans in this
 * package it implements neither BaseResponse nor Serializable.
 */
package com.valdenex.common.bean;

public class PartnerOrderVosBean {

    private String orderId;
    private String prices;
    private String orderTime;
    /**
     * A String rather than a boolean, so it can hold null or any text, and callers compare its
     * text directly.
     */
    private String isGet;
    private String goodsType;
    private String specification;
    /**
     * Quantity is text, so "10" and "10.0" are different values to a string comparison.
     */
    private String quantity;
    private String fixtureDate;

    private String payTime;
    /**
     * Both earnings are Strings held independently; nothing here derives one from prices or from
     * the other.
     */
    private String myEarnings;
    private String partnerEarnings;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPrices() {
        return prices;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getIsGet() {
        return isGet;
    }

    public void setIsGet(String isGet) {
        this.isGet = isGet;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getFixtureDate() {
        return fixtureDate;
    }

    public void setFixtureDate(String fixtureDate) {
        this.fixtureDate = fixtureDate;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getMyEarnings() {
        return myEarnings;
    }

    public void setMyEarnings(String myEarnings) {
        this.myEarnings = myEarnings;
    }

    public String getPartnerEarnings() {
        return partnerEarnings;
    }

    public void setPartnerEarnings(String partnerEarnings) {
        this.partnerEarnings = partnerEarnings;
    }
}
