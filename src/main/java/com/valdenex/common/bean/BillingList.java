/*
 * Carries one billing entry as plain text fields that a JSON answer fills and screens read back
 * unchanged. The class keeps no rules of its own and converts nothing, so every id, flag and
 * number stays the text the server sent or a form set. It is Serializable, so an entry can travel
 * between screens whole.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * One billing (invoice) entry of a company. All values are text, as the requests send them.
 */
public class BillingList implements BaseResponse, Serializable {

    /**
     * Being text, an id read from the answer can be put into a request as it is; a missing one is
     * null rather than 0.
     */
    private String billingId;
    private String bankName;
    private String bankNo;
    private String tenantAddress;
    private String tenantMobile;
    /**
     * Relative path of the uploaded billing picture.
     */
    private String tenantDataUrl;
    /**
     * Compared as text; a null flag must not be mistaken for a set one, so test it with the
     * literal's equals first.
     */
    private String primaryFlag;
    private String province;
    private String city;
    private String region;
    private String zipCode;

    public String getBillingId() {
        return billingId;
    }

    public void setBillingId(String billingId) {
        this.billingId = billingId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getTenantAddress() {
        return tenantAddress;
    }

    public void setTenantAddress(String tenantAddress) {
        this.tenantAddress = tenantAddress;
    }

    public String getTenantMobile() {
        return tenantMobile;
    }

    public void setTenantMobile(String tenantMobile) {
        this.tenantMobile = tenantMobile;
    }

    public String getTenantDataUrl() {
        return tenantDataUrl;
    }

    /**
     * Stores the relative path as given; forming a full picture address needs a base put in front
     * of it.
     */
    public void setTenantDataUrl(String tenantDataUrl) {
        this.tenantDataUrl = tenantDataUrl;
    }

    public String getPrimaryFlag() {
        return primaryFlag;
    }

    public void setPrimaryFlag(String primaryFlag) {
        this.primaryFlag = primaryFlag;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
