/*
 * Holds one published buy request as thirteen text fields behind plain accessors with no logic.
 * Codes, prices and quantities all stay text, so every caller decides how to compare or parse
 * them. A field whose key is missing from the reply stays null, so each caller needs a null check
 * before dereferencing.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * One of the user's published buy requests. Every value is text: status and type are numeric codes,
 * and a price bound may be empty or the text "null".
 */
public class ToBuyHistory implements BaseResponse, Serializable {

    private String buyId;
    private String goodsName;
    private String companyName;
    private String createdTime;
    /**
     * Quantity as text; parse it before any arithmetic, since "2" + "3" concatenates to "23".
     */
    private String goodsNum;
    private String unit;
    private String shipTo;
    private String specification;
    /**
     * Both bounds can hold the literal text "null", which TextUtils.isEmpty does not catch because
     * its length is 4; check for that text as well as for empty.
     */
    private String startPrice;
    private String endPrice;
    private String note;
    /**
     * Test with "2".equals(status) so a null field cannot throw.
     */
    private String status;//2 待审核 3 审核失败
    /**
     * A code separate from status, also text, so "4".equals(type) is the safe test.
     */
    private String type;//4 可取消 5 已完成 6 已取消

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

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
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

    public String getShipTo() {
        return shipTo;
    }

    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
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

    /**
     * Returns the raw code; nothing here maps it to a label.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
