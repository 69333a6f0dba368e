/*
 * Holds one goods line of an order as plain mutable state: delivered and result amounts and
 * counts, ordered count, stock, price and unit, up to three type name and value pairs, origin,
 * destination and a cover image path. Every getter returns its field unchanged and every setter
 * overwrites it, except getCoverUrl, which joins a fixed base address to the stored path on each
 * read. Numeric fields are primitives and read as 0 until set, while String and Object fields read
 * as null.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one creates an instance with every field
 * at its default, to be filled through the setters.
 */
public class OrderGoodsBean implements BaseResponse, Serializable {

    private String goodsLevel;
    /**
     * These amount and count fields are doubles, so fractional values fit and arithmetic on them
     * carries binary floating-point rounding; for example 0.1 + 0.2 is not exactly 0.3.
     */
    private double goodsResultAmount;
    private double goodsDeliverAmount;
    private double goodsNumResult;
    private double goodsNumDeliver;
    private String goodsNo;
    private double goodsNum;
    private double goodsStock;
    private String specification;
    private String versionNo;
    private String orderNo;
    private String goodsName;
    private String goodsBrand;
    private String goodsType1;
    /**
     * Each type value is typed as Object while its paired name is a String, so a caller reading it
     * must check or cast the value before using it as a specific type.
     */
    private Object goodsType1Value;
    private String goodsType2;
    private Object goodsType2Value;
    private String goodsType3;
    private Object goodsType3Value;
    private double basicPrice;
    private String basicPriceUnit;
    /**
     * Held as an int, so a rate with a fractional part cannot be stored here; it reads 0 when
     * never set.
     */
    private int serviceRate;
    /**
     * Typed as Object, unlike basicPrice, so no numeric form is enforced and a reader has to cast
     * whatever was set.
     */
    private Object listPrice;
    /**
     * An int that reads 0 when unset, so an order of any size passes a comparison against it until
     * a real minimum is set.
     */
    private int minOrderNum;
    private String originArea;
    private String shipTo;
    /**
     * Keeps only the path as given; the base address is added on read, not on write.
     */
    private String coverUrl;

    public String getGoodsLevel() {
        return goodsLevel;
    }

    public void setGoodsLevel(String goodsLevel) {
        this.goodsLevel = goodsLevel;
    }

    public double getGoodsResultAmount() {
        return goodsResultAmount;
    }

    public void setGoodsResultAmount(double goodsResultAmount) {
        this.goodsResultAmount = goodsResultAmount;
    }

    public double getGoodsDeliverAmount() {
        return goodsDeliverAmount;
    }

    public void setGoodsDeliverAmount(double goodsDeliverAmount) {
        this.goodsDeliverAmount = goodsDeliverAmount;
    }

    public double getGoodsNumResult() {
        return goodsNumResult;
    }

    public void setGoodsNumResult(double goodsNumResult) {
        this.goodsNumResult = goodsNumResult;
    }

    public double getGoodsNumDeliver() {
        return goodsNumDeliver;
    }

    public void setGoodsNumDeliver(double goodsNumDeliver) {
        this.goodsNumDeliver = goodsNumDeliver;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public double getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(double goodsNum) {
        this.goodsNum = goodsNum;
    }

    public double getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(double goodsStock) {
        this.goodsStock = goodsStock;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsBrand() {
        return goodsBrand;
    }

    public void setGoodsBrand(String goodsBrand) {
        this.goodsBrand = goodsBrand;
    }

    public String getGoodsType1() {
        return goodsType1;
    }

    public void setGoodsType1(String goodsType1) {
        this.goodsType1 = goodsType1;
    }

    public Object getGoodsType1Value() {
        return goodsType1Value;
    }

    public void setGoodsType1Value(Object goodsType1Value) {
        this.goodsType1Value = goodsType1Value;
    }

    public String getGoodsType2() {
        return goodsType2;
    }

    public void setGoodsType2(String goodsType2) {
        this.goodsType2 = goodsType2;
    }

    public Object getGoodsType2Value() {
        return goodsType2Value;
    }

    public void setGoodsType2Value(Object goodsType2Value) {
        this.goodsType2Value = goodsType2Value;
    }

    public String getGoodsType3() {
        return goodsType3;
    }

    public void setGoodsType3(String goodsType3) {
        this.goodsType3 = goodsType3;
    }

    public Object getGoodsType3Value() {
        return goodsType3Value;
    }

    public void setGoodsType3Value(Object goodsType3Value) {
        this.goodsType3Value = goodsType3Value;
    }

    public double getBasicPrice() {
        return basicPrice;
    }

    public void setBasicPrice(double basicPrice) {
        this.basicPrice = basicPrice;
    }

    public String getBasicPriceUnit() {
        return basicPriceUnit;
    }

    public void setBasicPriceUnit(String basicPriceUnit) {
        this.basicPriceUnit = basicPriceUnit;
    }

    public int getServiceRate() {
        return serviceRate;
    }

    public void setServiceRate(int serviceRate) {
        this.serviceRate = serviceRate;
    }

    public Object getListPrice() {
        return listPrice;
    }

    public void setListPrice(Object listPrice) {
        this.listPrice = listPrice;
    }

    public int getMinOrderNum() {
        return minOrderNum;
    }

    public void setMinOrderNum(int minOrderNum) {
        this.minOrderNum = minOrderNum;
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

    /**
     * Concatenates on every call, so the result is never null, and the stored path is appended
     * right after the base's trailing slash, so "img/1.png" gives the base followed by
     * "img/1.png". Passing this result back to setCoverUrl stores the full address, and the next
     * read adds the base a second time.
     */
    public String getCoverUrl() {
        return "https://assets.example/" + coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
