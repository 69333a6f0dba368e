package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A delivery address as the order and group-buy screens use it (owner, phone, detail and
 * area codes). The delivery-address list answer comes in this type too, with the addresses
 * in list, and the "new time" answer with only createdTime.
 */
public class Address implements BaseResponse, Serializable {

    private String deliverOwner;
    private String deliveryTelephone;
    private String deliveryAddrDetail;
    /**
     * Province, city and region codes, in that order.
     */
    private String areaCode1;
    private String areaCode2;
    private String areaCode3;
    private String zipCode;
    /**
     * Begins with the date as yyyy-MM-dd.
     */
    private String createdTime;
    /**
     * The addresses of a delivery-address list answer; null otherwise.
     */
    private List<AddressList> list;

    public String getDeliverOwner() {
        return deliverOwner;
    }

    public void setDeliverOwner(String deliverOwner) {
        this.deliverOwner = deliverOwner;
    }

    public String getDeliveryTelephone() {
        return deliveryTelephone;
    }

    public void setDeliveryTelephone(String deliveryTelephone) {
        this.deliveryTelephone = deliveryTelephone;
    }

    public String getDeliveryAddrDetail() {
        return deliveryAddrDetail;
    }

    public void setDeliveryAddrDetail(String deliveryAddrDetail) {
        this.deliveryAddrDetail = deliveryAddrDetail;
    }

    public String getAreaCode1() {
        return areaCode1;
    }

    public void setAreaCode1(String areaCode1) {
        this.areaCode1 = areaCode1;
    }

    public String getAreaCode2() {
        return areaCode2;
    }

    public void setAreaCode2(String areaCode2) {
        this.areaCode2 = areaCode2;
    }

    public String getAreaCode3() {
        return areaCode3;
    }

    public void setAreaCode3(String areaCode3) {
        this.areaCode3 = areaCode3;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public List<AddressList> getList() {
        return list;
    }

    public void setList(List<AddressList> list) {
        this.list = list;
    }

    /**
     * True when there is nothing to show: owner, phone and detail are all null or empty.
     */
    public boolean isEmpty() {
        return isBlank(deliverOwner) && isBlank(deliveryTelephone) && isBlank(deliveryAddrDetail);
    }

    private static boolean isBlank(String s) {
        return s == null || s.length() == 0;
    }
}
