/*
 * Holds one delivery address as plain fields that a JSON answer fills and the screens read back
 * through getters and setters. Nothing is checked or derived, so every value is exactly what was
 * last set or parsed. Being Serializable, a whole entry can be handed between screens as one
 * object.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * One delivery address of the user, as listed, added and edited in "mine".
 */
public class AddressList implements BaseResponse, Serializable {

    /**
     * A primitive int, so an answer that leaves it out reads as 0, and code that edits or deletes
     * by id cannot tell that from a real id 0.
     */
    private int deliveryAddrId;
    private int tenantId;
    private String tenantCode;
    private String tenantScc;
    private String deliveryName;
    private String deliveryTelephone;
    /**
     * Showing the full address needs province, city and region joined in front of address, since
     * address holds only the street part.
     */
    private String province;
    private String city;
    private String region;
    /**
     * Street part of the address, without province, city and region.
     */
    private String address;
    private String zipCode;
    /**
     * "1" marks the default address.
     */
    private String primaryFlag;

    public int getDeliveryAddrId() {
        return deliveryAddrId;
    }

    public void setDeliveryAddrId(int deliveryAddrId) {
        this.deliveryAddrId = deliveryAddrId;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getTenantScc() {
        return tenantScc;
    }

    public void setTenantScc(String tenantScc) {
        this.tenantScc = tenantScc;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getDeliveryTelephone() {
        return deliveryTelephone;
    }

    public void setDeliveryTelephone(String deliveryTelephone) {
        this.deliveryTelephone = deliveryTelephone;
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

    /**
     * Returns the raw flag; writing "1".equals(getPrimaryFlag()) keeps a null flag from throwing
     * and reads it as not default.
     */
    public String getPrimaryFlag() {
        return primaryFlag;
    }

    public void setPrimaryFlag(String primaryFlag) {
        this.primaryFlag = primaryFlag;
    }
}
