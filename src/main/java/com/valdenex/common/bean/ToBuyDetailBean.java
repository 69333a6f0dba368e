/*
 * Holds the detail of one purchase request or offer: offer id, goods identity and specification,
 * two prices, stock and count, seller and buyer company names, destination, publish time, status
 * code and display text, contact details, three type code and value pairs, a price unit and a
 * cover path. Accessors pass values through unchanged except getCoverUrl, which prefixes the
 * stored path. Numeric values are split across types: price is an int, stock a double, and
 * buyPrice and goodsNum are Strings. It implements BaseResponse and Serializable.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * No constructor is declared, so a new instance has null Strings, 0 for price and push and 0.0 for
 * stock until the setters run.
 */
public class ToBuyDetailBean implements BaseResponse, Serializable {

    private String offerId;
    private String specification;
    /**
     * price is an int, so a fractional price cannot be held and an unset one reads 0, while
     * buyPrice is text that reads null when unset; the two are stored independently.
     */
    private int price;
    private String buyPrice;
    /**
     * Stock is a double while the count in goodsNum is a String, so comparing them needs goodsNum
     * parsed first, for example "5" against 12.0.
     */
    private double goodsStock;
    private String goodsNo;
    /**
     * The seller and buyer company names are separate fields with no link kept between them.
     */
    private String companyName;
    private String goodsName;
    private String buyCompanyName;
    private String goodsNum;
    private String shipTo;
    /**
     * An int that reads 0 when never set, so an unset value looks the same as an explicit 0.
     */
    private int push;
    private String publishTime;
    /**
     * The status code and its display text are independent; setting one does not update the other,
     * so both must be set together to stay in step.
     */
    private String status;
    private String statusValue;
    /**
     * Contact name, contacts, info and telephone are four separate Strings with no format checks.
     */
    private String contactsName;
    private String contacts;
    private String contactsInfo;
    private String contactsTel;
    /**
     * Each type level is a code and value pair of Strings set separately, unlike OrderGoodsBean,
     * whose type values are Objects.
     */
    private String goodsType;
    private String goodsTypeValue;
    private String goodsTypeTwo;
    private String goodsTypeTwoValue;
    private String goodsTypeThree;
    private String goodsTypeThreeValue;
    /**
     * The price unit is stored apart from both prices and is not applied to them here.
     */
    private String basicPriceUnit;
    private String coverUrl;

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBuyCompanyName() {
        return buyCompanyName;
    }

    public void setBuyCompanyName(String buyCompanyName) {
        this.buyCompanyName = buyCompanyName;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public double getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(double goodsStock) {
        this.goodsStock = goodsStock;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getShipTo() {
        return shipTo;
    }

    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
    }

    public int getPush() {
        return push;
    }

    public void setPush(int push) {
        this.push = push;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public void setStatusValue(String statusValue) {
        this.statusValue = statusValue;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContactsInfo() {
        return contactsInfo;
    }

    public void setContactsInfo(String contactsInfo) {
        this.contactsInfo = contactsInfo;
    }

    public String getContactsTel() {
        return contactsTel;
    }

    public void setContactsTel(String contactsTel) {
        this.contactsTel = contactsTel;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsTypeValue() {
        return goodsTypeValue;
    }

    public void setGoodsTypeValue(String goodsTypeValue) {
        this.goodsTypeValue = goodsTypeValue;
    }

    public String getGoodsTypeTwo() {
        return goodsTypeTwo;
    }

    public void setGoodsTypeTwo(String goodsTypeTwo) {
        this.goodsTypeTwo = goodsTypeTwo;
    }

    public String getGoodsTypeTwoValue() {
        return goodsTypeTwoValue;
    }

    public void setGoodsTypeTwoValue(String goodsTypeTwoValue) {
        this.goodsTypeTwoValue = goodsTypeTwoValue;
    }

    public String getGoodsTypeThree() {
        return goodsTypeThree;
    }

    public void setGoodsTypeThree(String goodsTypeThree) {
        this.goodsTypeThree = goodsTypeThree;
    }

    public String getGoodsTypeThreeValue() {
        return goodsTypeThreeValue;
    }

    public void setGoodsTypeThreeValue(String goodsTypeThreeValue) {
        this.goodsTypeThreeValue = goodsTypeThreeValue;
    }

    public String getBasicPriceUnit() {
        return basicPriceUnit;
    }

    public void setBasicPriceUnit(String basicPriceUnit) {
        this.basicPriceUnit = basicPriceUnit;
    }

    /**
     * Prepends "data" with no separator, so the stored path must carry its own leading one;
     * "/img/1.png" becomes "data/img/1.png". A null path gives null. The
     * setter keeps the raw path, so feeding this result back adds the prefix again.
     */
    public String getCoverUrl() {
        return coverUrl == null ? null : "data" + coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
