package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * Merchant (tenant) profile shown on the merchant detail page, looked up by credit code. Only the
 * exact vip value "1" marks a VIP merchant.
 */
public class MerchantInfo implements BaseResponse, Serializable {

    private String companyName;
    private String businessScope;//经营范围
    private String address;
    /**
     * Also used as the Fresco cache key of the shared picture.
     */
    private String logoPicUrl;
    private String trackOrderName;//联系人
    private String trackOrderPhone;//联系电话
    private String joinTime;//入驻时间
    private String vip;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLogoPicUrl() {
        return logoPicUrl;
    }

    public void setLogoPicUrl(String logoPicUrl) {
        this.logoPicUrl = logoPicUrl;
    }

    public String getTrackOrderName() {
        return trackOrderName;
    }

    public void setTrackOrderName(String trackOrderName) {
        this.trackOrderName = trackOrderName;
    }

    public String getTrackOrderPhone() {
        return trackOrderPhone;
    }

    public void setTrackOrderPhone(String trackOrderPhone) {
        this.trackOrderPhone = trackOrderPhone;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
