package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * One guide price row. Prices and the change since yesterday are text; a change starting with "-"
 * is a fall, and empty, "0" or "0.00" means unchanged.
 */
public class WoodGuide implements BaseResponse, Serializable {

    private int guideId;
    private String goodsType2Value;
    private String goodsType3Value;//preferred over goodsType2Value when not empty
    private String goodsBrand;
    private String specification;
    private String originArea;
    private String presentPrice;
    private String basicPriceUnit;
    private String fromYesterday;
    /**
     * Not from the server: the detail list sets 1 on its last row, which then shows the notice.
     */
    private int isend;

    public int getGuideId() {
        return guideId;
    }

    public void setGuideId(int guideId) {
        this.guideId = guideId;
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

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getOriginArea() {
        return originArea;
    }

    public void setOriginArea(String originArea) {
        this.originArea = originArea;
    }

    public String getPresentPrice() {
        return presentPrice;
    }

    public void setPresentPrice(String presentPrice) {
        this.presentPrice = presentPrice;
    }

    public String getBasicPriceUnit() {
        return basicPriceUnit;
    }

    public void setBasicPriceUnit(String basicPriceUnit) {
        this.basicPriceUnit = basicPriceUnit;
    }

    public String getFromYesterday() {
        return fromYesterday;
    }

    public void setFromYesterday(String fromYesterday) {
        this.fromYesterday = fromYesterday;
    }

    public int getIsend() {
        return isend;
    }

    public void setIsend(int isend) {
        this.isend = isend;
    }
}
