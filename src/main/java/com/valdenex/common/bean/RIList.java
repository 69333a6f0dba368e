/*
 * Holds one receipt address as nine text fields behind plain accessors with no checks. Text keeps
 * codes and numbers exactly as sent, and a caller reading the flag or id must allow for null.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * One receipt (invoice mailing) address of a company. All values are text, as in RIRequest;
 * primaryFlag "1" marks the default address.
 */
public class RIList implements BaseResponse, Serializable {

    /**
     * Null for an entry that has not been saved yet.
     */
    private String receiptId;
    /**
     * Text keeps a leading "+" or leading zeros that a number would drop.
     */
    private String receiptName;
    private String receiptMobile;
    private String province;
    private String city;
    private String region;
    private String address;
    /**
     * Text keeps leading zeros: "010020" parsed as a number becomes 10020.
     */
    private String zipCode;
    /**
     * Test it as "1".equals(primaryFlag), which is false for null or any other value, rather than
     * calling equals on the field itself.
     */
    private String primaryFlag;

    public String getReceiptId() {
        return receiptId;
    }

    /**
     * The setter accepts null, which returns the entry to the unsaved state the field comment
     * describes.
     */
    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public String getReceiptName() {
        return receiptName;
    }

    public void setReceiptName(String receiptName) {
        this.receiptName = receiptName;
    }

    public String getReceiptMobile() {
        return receiptMobile;
    }

    public void setReceiptMobile(String receiptMobile) {
        this.receiptMobile = receiptMobile;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getPrimaryFlag() {
        return primaryFlag;
    }

    public void setPrimaryFlag(String primaryFlag) {
        this.primaryFlag = primaryFlag;
    }
}
