/*
 * Holds one paid-service entry, offer or request, as flat text fields read straight from JSON.
 * Nothing is parsed or checked, so every number, code and time is shown exactly as sent and an
 * absent one is null. A single type covers both kinds of entry, so code must read the id that fits
 * the list the entry came from. Being Serializable, an entry can be passed whole, for example as
 * an Intent extra.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * 一条资源或求购信息 (a resource offer or a purchase request of the paid services). Numbers
 * are text, as the lists show them: "0" or empty stock and price have their own wording.
 */
public class FWResModel implements BaseResponse, Serializable {

    private String resourceId;
    private String buyId;
    private String supplier;
    /**
     * "-1" for an entry without a member company.
     */
    private String tenantCode;
    /**
     * "1" while the entry is locked: the phone is hidden until unlocked.
     */
    private String status;
    /**
     * The three goods-type values are separate texts and any of them may be null, so joining them
     * for display needs a null check on each.
     */
    private String goodsType1Value;
    private String goodsType2Value;
    private String goodsType3Value;
    private String goodsBrand;
    private String goodsLevel;
    private String specification;
    /**
     * Null is a third empty case beside "" and "0"; check it first, as calling length() or equals
     * on a null stock throws.
     */
    private String goodsStock;
    private String goodsStockUnit;
    /**
     * Same empty cases as stock: null, "" and "0" give no price figure, so basicPriceUnit alone
     * has nothing to attach to.
     */
    private String basicPrice;
    private String basicPriceUnit;
    private String originArea;
    private String shipTo;
    /**
     * Hidden while status is "1"; compare with "1".equals(status) so a null status does not throw.
     */
    private String phone;
    private String remarks;
    /**
     * Formatted yyyy-MM-dd HH:mm:ss.
     */
    private String createdTime;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getBuyId() {
        return buyId;
    }

    public void setBuyId(String buyId) {
        this.buyId = buyId;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    /**
     * Returns "-1" for an entry without a member company; test with "-1".equals rather than
     * parsing, as codes are text.
     */
    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGoodsType1Value() {
        return goodsType1Value;
    }

    public void setGoodsType1Value(String goodsType1Value) {
        this.goodsType1Value = goodsType1Value;
    }

    public String getGoodsType2Value() {
        return goodsType2Value;
    }

    public void setGoodsType2Value(String goodsType2Value) {
        this.goodsType2Value = goodsType2Value;
    }

    public String getGoodsType3Value() {
        return goodsType3Value;
    }

    public void setGoodsType3Value(String goodsType3Value) {
        this.goodsType3Value = goodsType3Value;
    }

    public String getGoodsBrand() {
        return goodsBrand;
    }

    public void setGoodsBrand(String goodsBrand) {
        this.goodsBrand = goodsBrand;
    }

    public String getGoodsLevel() {
        return goodsLevel;
    }

    public void setGoodsLevel(String goodsLevel) {
        this.goodsLevel = goodsLevel;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(String goodsStock) {
        this.goodsStock = goodsStock;
    }

    public String getGoodsStockUnit() {
        return goodsStockUnit;
    }

    public void setGoodsStockUnit(String goodsStockUnit) {
        this.goodsStockUnit = goodsStockUnit;
    }

    public String getBasicPrice() {
        return basicPrice;
    }

    public void setBasicPrice(String basicPrice) {
        this.basicPrice = basicPrice;
    }

    public String getBasicPriceUnit() {
        return basicPriceUnit;
    }

    public void setBasicPriceUnit(String basicPriceUnit) {
        this.basicPriceUnit = basicPriceUnit;
    }

    public String getOriginArea() {
        return originArea;
    }

    public void setOriginArea(String originArea) {
        this.originArea = originArea;
    }

    public String getShipTo() {
        return shipTo;
    }

    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * The fixed format is 19 characters, so substring(0, 10) gives the yyyy-MM-dd day part and
     * substring(11) the time; a null or shorter value would make substring throw.
     */
    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
}
