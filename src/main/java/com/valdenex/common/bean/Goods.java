/*
 * Describes one goods item for display: name, size with units, moisture, price, stock, origin,
 * shipping place and a cover image. Every field except coverUrl is public and also has a getter
 * and setter, so code may read either way. The getters getCoverUrl, getParams and getShipTo derive
 * text instead of returning the field, so reading the field and calling the getter can give
 * different results.
 */
package com.valdenex.common.bean;

import android.text.TextUtils;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * 通用商品数据类
 */

public class Goods implements BaseResponse, Serializable {

    public String goodsName;
    public String specification;
    public String goodsNo;
    public String one;
    public String two;
    public String three;
    public double len;
    public double wide;
    public double high;
    public String lenUnit;
    public String wideUnit;
    public String highUnit;
    public String moisture;
    public String moistureUnit;
    public double basicPrice;
    public String basicPriceUnit;
    public String toPhone;
    public String inputScc;
    public String cname;

    /**
     * Returns the stored name with a fixed storage base address in front. The prefix is always
     * added, so an empty name yields the bare base, and a null one yields the base followed by the
     * text null.
     */
    public String getCoverUrl() {
        return "https://oss.example/"+coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Holds only the relative name; read it through getCoverUrl to get the full address.
     */
    private String coverUrl;
    /**
     * Stock amounts are doubles, so fractional quantities are kept.
     */
    public double goodsStock;
    public double salesStock;
    public String originArea;
    public long d;
    public int minOrderNum;
    public int recmd;
    public String natureWide;


    public double getLen() {
        return len;
    }

    public void setLen(double len) {
        this.len = len;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    /**
     * Builds a size label. A non-empty specification is returned as it is. Otherwise, if all three
     * dimensions are zero, it returns the placeholder 暂无; if not, len, wide and high are joined
     * with * and their units. A zero wide is replaced by natureWide. Only wideUnit is
     * null-guarded, so a null lenUnit or highUnit appends the text null. Example: len 2.0 with m,
     * wide 0 with natureWide 1.2 and wideUnit null, high 3.0 with cm gives 2.0m*1.2*3.0cm.
     */
    public String getParams() {
        if (specification != null && !specification.equals("")){
            return specification;
        }
        StringBuilder sb = new StringBuilder();
        // The placeholder is returned only when every dimension is zero; a single non-zero one
        // prints all three, zeros included.
        if (len == 0 && wide == 0 && high == 0) {
            return "暂无";
        }
        // Doubles print in Java's default form, so a whole value such as 2 shows as 2.0.
        sb.append(len);
        sb.append(lenUnit);
        sb.append("*");
        sb.append(wide == 0 ? natureWide : wide);
        sb.append(wideUnit != null ? wideUnit : "");
        sb.append("*");
        sb.append(high);
        sb.append(highUnit);
        return sb.toString();
    }

    public String treeLevel;

    /**
     * Returns the part after the first hyphen, so A-B-C gives B-C. With no hyphen, indexOf gives
     * -1 and substring(0) returns the whole string. A null or empty shipTo is returned unchanged,
     * and the catch also returns the raw value if the substring call throws.
     */
    public String getShipTo() {
        try {
            if (!TextUtils.isEmpty(shipTo)) {
                return shipTo.substring(shipTo.indexOf("-") + 1);
            }
        } catch (Exception e) {
            return shipTo;
        }
        return shipTo;
    }

    /**
     * This is the raw value, so callers reading the field directly still get the prefix that
     * getShipTo drops.
     */
    public String shipTo;

    public String getTreeLevel() {
        return treeLevel;
    }

    public void setTreeLevel(String treeLevel) {
        this.treeLevel = treeLevel;
    }

    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
    }

    public String getNatureWide() {
        return natureWide;
    }

    public void setNatureWide(String natureWide) {
        this.natureWide = natureWide;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getOne() {
        return one;
    }

    public void setOne(String one) {
        this.one = one;
    }

    public String getTwo() {
        return two;
    }

    public void setTwo(String two) {
        this.two = two;
    }

    public String getThree() {
        return three;
    }

    public void setThree(String three) {
        this.three = three;
    }

    public double getWide() {
        return wide;
    }

    public void setWide(double wide) {
        this.wide = wide;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public String getLenUnit() {
        return lenUnit;
    }

    public void setLenUnit(String lenUnit) {
        this.lenUnit = lenUnit;
    }

    public String getWideUnit() {
        return wideUnit;
    }

    public void setWideUnit(String wideUnit) {
        this.wideUnit = wideUnit;
    }

    public String getHighUnit() {
        return highUnit;
    }

    public void setHighUnit(String highUnit) {
        this.highUnit = highUnit;
    }

    public String getMoisture() {
        return moisture;
    }

    public void setMoisture(String moisture) {
        this.moisture = moisture;
    }

    public String getMoistureUnit() {
        return moistureUnit;
    }

    public void setMoistureUnit(String moistureUnit) {
        this.moistureUnit = moistureUnit;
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

    public String getToPhone() {
        return toPhone;
    }

    public void setToPhone(String toPhone) {
        this.toPhone = toPhone;
    }

    public String getInputScc() {
        return inputScc;
    }

    public void setInputScc(String inputScc) {
        this.inputScc = inputScc;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public double getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(double goodsStock) {
        this.goodsStock = goodsStock;
    }

    public double getSalesStock() {
        return salesStock;
    }

    public void setSalesStock(double salesStock) {
        this.salesStock = salesStock;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getOriginArea() {
        return originArea;
    }

    public void setOriginArea(String originArea) {
        this.originArea = originArea;
    }

    public long getD() {
        return d;
    }

    public void setD(long d) {
        this.d = d;
    }

    public int getMinOrderNum() {
        return minOrderNum;
    }

    public void setMinOrderNum(int minOrderNum) {
        this.minOrderNum = minOrderNum;
    }

    public int getRecmd() {
        return recmd;
    }

    public void setRecmd(int recmd) {
        this.recmd = recmd;
    }
}
