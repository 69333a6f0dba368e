/*
 * Holds one purchase request as plain text fields, each with a getter and setter that store and
 * return the value unchanged, with no parsing, checks or formatting. No field has @SerializedName,
 * so a name-based mapper such as Gson fills each field from the JSON key of the same name, and
 * renaming a field leaves it null. With Serializable but no serialVersionUID, the runtime derives
 * the id from the class shape, so adding or removing a field makes earlier serialized copies
 * unreadable.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * 一条求购信息 (a purchase request that suppliers can offer goods against).
 */
public class HelpBuy implements BaseResponse, Serializable {

    /**
     * Kept as text, so an id sent as a JSON number still arrives as its digits, e.g. 42 becomes
     * "42".
     */
    private String buyId;
    private String goodsName;
    private String companyName;
    /**
     * Contact phone number of the buyer.
     */
    private String contactsInfo;
    /**
     * Both times stay as the server's text; nothing here parses them, so ordering by time needs
     * parsing by the caller.
     */
    private String createdTime;
    private String auditTime;
    /**
     * Quantity as text; shown followed by unit.
     */
    private String goodsNum;
    private String unit;
    private String specification;
    private String shipTo;
    private String originArea;
    /**
     * Price range bounds as text; empty or "null" means negotiable.
     */
    private String startPrice;
    /**
     * Upper bound to pair with startPrice. As text it must be parsed before any comparison:
     * "9".compareTo("10") is positive, so string order would put 9 above 10.
     */
    private String endPrice;
    private String note;
    private String goodsTypeValue;
    private String goodsTypeTwoValue;

    /**
     * No accessor trims or checks anything; a setter keeps null or empty input as given.
     */
    public String getBuyId() {
        return buyId;
    }

    public void setBuyId(String buyId) {
        this.buyId = buyId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContactsInfo() {
        return contactsInfo;
    }

    public void setContactsInfo(String contactsInfo) {
        this.contactsInfo = contactsInfo;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getShipTo() {
        return shipTo;
    }

    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
    }

    public String getOriginArea() {
        return originArea;
    }

    public void setOriginArea(String originArea) {
        this.originArea = originArea;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getEndPrice() {
        return endPrice;
    }

    public void setEndPrice(String endPrice) {
        this.endPrice = endPrice;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getGoodsTypeValue() {
        return goodsTypeValue;
    }

    public void setGoodsTypeValue(String goodsTypeValue) {
        this.goodsTypeValue = goodsTypeValue;
    }

    public String getGoodsTypeTwoValue() {
        return goodsTypeTwoValue;
    }

    public void setGoodsTypeTwoValue(String goodsTypeTwoValue) {
        this.goodsTypeTwoValue = goodsTypeTwoValue;
    }
}
