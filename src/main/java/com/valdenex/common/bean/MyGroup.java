/*
 * Holds one group-buy record: the group and join numbers, the owning company, the goods, prices,
 * the margin, times, quantities and statuses. Every accessor stores or returns its field unchanged
 * except getCoverUrl, which adds a base address. Times and statuses are kept as Strings, so any
 * parsing or comparison happens in the caller.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * Implements the same two interfaces as MerchantGoods. Every field is a String, int or double, so
 * serializing an instance writes all its values with no nested objects.
 */
public class MyGroup implements BaseResponse, Serializable {

    /**
     * 拼团编号
     */
    private String groupNo;

    /**
     * 参团编号
     */
    private String joinNo;

    /**
     * 所属公司信用代码
     */
    private String groupCompanyScc;
    /**
     * 所属公司名称
     */
    private String groupCompanyName;
    /**
     * joinGroupNum, groupNum and groupGoodsNum are separate ints that this class never relates.
     * Any check of the bought quantity against the group target must therefore be done by the
     * caller.
     */
    private int joinGroupNum;
    /**
     * 拼团保证金
     */
    private double groupMargin;
    /**
     * 保证金状态
     */
    private String groupMarginStatus;
    /**
     * 商品编号
     */
    private String goodsNo;

    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * 规格
     */
    private String specification;
    /**
     * 商品原产地
     */
    private String originArea;
    /**
     * 封面图
     */
    private String coverUrl;
    /**
     * 拼团价
     */
    private double groupBasicPrice;
    /**
     * 拼团开始时间
     */
    private String groupStartTime;
    /**
     * 拼团结束时间
     */
    private String groupEndTime;
    /**
     * 拼团数量
     */
    private int groupNum;
    /**
     * 加入拼团 购买商品数量
     */
    private int groupGoodsNum;
    /**
     * 拼团状态
     */
    private String groupStatus;
    /**
     * joinStatus is a String kept apart from groupStatus; the class never sets either one from the
     * other.
     */
    private String joinStatus;

    /**
     * 价格单位
     */
    private String basicPriceUnit;
    /**
     * 加入时间
     */
    private String createdTime;

    public String getGroupCompanyName() {
        return groupCompanyName;
    }

    public void setGroupCompanyName(String groupCompanyName) {
        this.groupCompanyName = groupCompanyName;
    }

    public String getGroupCompanyScc() {
        return groupCompanyScc;
    }

    public void setGroupCompanyScc(String groupCompanyScc) {
        this.groupCompanyScc = groupCompanyScc;
    }

    public String getJoinNo() {
        return joinNo;
    }

    public void setJoinNo(String joinNo) {
        this.joinNo = joinNo;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public int getJoinGroupNum() {
        return joinGroupNum;
    }

    public void setJoinGroupNum(int joinGroupNum) {
        this.joinGroupNum = joinGroupNum;
    }

    /**
     * groupMargin is a double, while its status is a String, so no state of the margin is derived
     * from its amount here.
     */
    public double getGroupMargin() {
        return groupMargin;
    }

    public void setGroupMargin(double groupMargin) {
        this.groupMargin = groupMargin;
    }

    public String getGroupMarginStatus() {
        return groupMarginStatus;
    }

    public void setGroupMarginStatus(String groupMarginStatus) {
        this.groupMarginStatus = groupMarginStatus;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    /**
     * Prepends a fixed base address to the stored value on every call, so a null field yields the
     * base followed by the text null. Passing the result back to setCoverUrl would add the address
     * twice.
     */
    public String getCoverUrl() {
        return "https://assets.example/" + coverUrl;
    }

    /**
     * Stores the value as given, without the base address.
     */
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public double getGroupBasicPrice() {
        return groupBasicPrice;
    }

    public void setGroupBasicPrice(double groupBasicPrice) {
        this.groupBasicPrice = groupBasicPrice;
    }

    /**
     * Start and end times are plain Strings with no format checked here. Ordering them, or testing
     * whether a group is still open, needs parsing by the caller.
     */
    public String getGroupStartTime() {
        return groupStartTime;
    }

    public void setGroupStartTime(String groupStartTime) {
        this.groupStartTime = groupStartTime;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(String groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public int getGroupGoodsNum() {
        return groupGoodsNum;
    }

    public void setGroupGoodsNum(int groupGoodsNum) {
        this.groupGoodsNum = groupGoodsNum;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }

    public String getBasicPriceUnit() {
        return basicPriceUnit;
    }

    public void setBasicPriceUnit(String basicPriceUnit) {
        this.basicPriceUnit = basicPriceUnit;
    }

    /**
     * createdTime is also a raw String, returned exactly as it was set.
     */
    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
}
