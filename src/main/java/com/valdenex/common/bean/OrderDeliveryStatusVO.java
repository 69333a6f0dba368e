/*
 * Describes one delivery of an order: shipment and delivery numbers, loading and unloading times
 * and media, driver details, places and coordinates, the purchasing and selling tenants and their
 * contacts, and the goods carried. It also holds page number and size fields next to the delivery
 * data. Coordinates and goods each appear twice, as a raw string and as a structured form, and
 * nothing in the class keeps the two forms in step. Every accessor is a plain get or set with no
 * conversion.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Like Order it implements BaseResponse and Serializable; serializing it also requires the
 * Coordinates and GoodsDetail values it holds to be serializable.
 */
public class OrderDeliveryStatusVO implements BaseResponse, Serializable {

    /**
     * Shipment, creation and delivery identifiers are kept as Strings with no format check.
     */
    private String shipNo;
    private String createdTime;
    private String deliveryNo;

    public String getShipNo() {
        return shipNo;
    }

    public void setShipNo(String shipNo) {
        this.shipNo = shipNo;
    }

    /**
     * All times are plain text, so comparing loading, unloading and delivery times requires
     * parsing by the caller.
     */
    private String loadingTime;
    private String unloadingTime;
    private String deliveryTime;
    /**
     * Media addresses are returned exactly as stored; unlike the contract paths in
     * OrderContractBean, no host prefix is added.
     */
    private String loadingVideoUrl;
    private String loadingPhotosUrl;
    private String unloadingVideoUrl;
    private String unloadingPhotosUrl;
    private String driverName;
    private String driverMobile;
    /**
     * Stored as an opaque String; nothing here looks it up or validates it.
     */
    private String driverTrailId;
    private String deliveryPlace;
    /**
     * Delivery status is free text with no enumeration behind it.
     */
    private String deliveryStatus;
    private String takeDeliveryPlace;

    private String orderNo;
    /**
     * Page number and size are Strings, so they are not parsed or range-checked here; a value such
     * as abc is stored as readily as 1.
     */
    private String pageNum;
    private String pageSize;
    /**
     * Tenants are recorded by code and name on both sides; the two are not checked for agreement.
     */
    private String purchaseTenantCode;
    private String purchaseTenantName;
    private String sellTenantCode;
    private String sellTenantName;

    /**
     * The raw string and the Coordinates object for the take-delivery point are separate fields:
     * setting one never updates or parses into the other, so a caller filling only the string will
     * see a null object.
     */
    private String takeDeliveryCoordinates;
    private Coordinates takeDeliveryCoordinatesObject;

    /**
     * The delivery point follows the same split between string and object, with the same
     * independence.
     */
    private String deliveryCoordinates;
    private Coordinates deliveryCoordinatesObject;

    /**
     * As with the coordinates, neither setter derives the other goods field, so either may be null
     * while the other is filled.
     */
    private String goodsInfo;//货物信息
    private List<GoodsDetail> goodsInfoList;//货物信息
    /**
     * The uuid is only stored; no value is generated when it is unset, so it stays null.
     */
    private String uuid;

    /**
     * The contact name and mobile for each side are separate from the driver's name and mobile
     * above.
     */
    private String sellContractName;
    private String sellContractMobile;
    private String purchaseContractName;
    private String purchaseContractMobile;

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    /**
     * Returns the list held by reference, so edits made through it change this object's contents.
     */
    public List<GoodsDetail> getGoodsInfoList() {
        return goodsInfoList;
    }

    public void setGoodsInfoList(List<GoodsDetail> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }

    public Coordinates getTakeDeliveryCoordinatesObject() {
        return takeDeliveryCoordinatesObject;
    }

    public void setTakeDeliveryCoordinatesObject(Coordinates takeDeliveryCoordinatesObject) {
        this.takeDeliveryCoordinatesObject = takeDeliveryCoordinatesObject;
    }

    public Coordinates getDeliveryCoordinatesObject() {
        return deliveryCoordinatesObject;
    }

    public void setDeliveryCoordinatesObject(Coordinates deliveryCoordinatesObject) {
        this.deliveryCoordinatesObject = deliveryCoordinatesObject;
    }

    public String getTakeDeliveryCoordinates() {
        return takeDeliveryCoordinates;
    }

    public void setTakeDeliveryCoordinates(String takeDeliveryCoordinates) {
        this.takeDeliveryCoordinates = takeDeliveryCoordinates;
    }
    public String getDeliveryCoordinates() {
        return deliveryCoordinates;
    }

    public void setDeliveryCoordinates(String deliveryCoordinates) {
        this.deliveryCoordinates = deliveryCoordinates;
    }


    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public String getDeliveryPlace() {
        return deliveryPlace;
    }

    public void setDeliveryPlace(String deliveryPlace) {
        this.deliveryPlace = deliveryPlace;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverTrailId() {
        return driverTrailId;
    }

    public void setDriverTrailId(String driverTrailId) {
        this.driverTrailId = driverTrailId;
    }

    public String getLoadingPhotosUrl() {
        return loadingPhotosUrl;
    }

    public void setLoadingPhotosUrl(String loadingPhotosUrl) {
        this.loadingPhotosUrl = loadingPhotosUrl;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getLoadingVideoUrl() {
        return loadingVideoUrl;
    }

    public void setLoadingVideoUrl(String loadingVideoUrl) {
        this.loadingVideoUrl = loadingVideoUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPurchaseTenantCode() {
        return purchaseTenantCode;
    }

    public void setPurchaseTenantCode(String purchaseTenantCode) {
        this.purchaseTenantCode = purchaseTenantCode;
    }

    public String getPurchaseTenantName() {
        return purchaseTenantName;
    }

    public void setPurchaseTenantName(String purchaseTenantName) {
        this.purchaseTenantName = purchaseTenantName;
    }

    public String getSellTenantCode() {
        return sellTenantCode;
    }

    public void setSellTenantCode(String sellTenantCode) {
        this.sellTenantCode = sellTenantCode;
    }

    public String getSellTenantName() {
        return sellTenantName;
    }

    public void setSellTenantName(String sellTenantName) {
        this.sellTenantName = sellTenantName;
    }

    public String getTakeDeliveryPlace() {
        return takeDeliveryPlace;
    }

    public void setTakeDeliveryPlace(String takeDeliveryPlace) {
        this.takeDeliveryPlace = takeDeliveryPlace;
    }

    public String getUnloadingPhotosUrl() {
        return unloadingPhotosUrl;
    }

    public void setUnloadingPhotosUrl(String unloadingPhotosUrl) {
        this.unloadingPhotosUrl = unloadingPhotosUrl;
    }

    public String getUnloadingTime() {
        return unloadingTime;
    }

    public void setUnloadingTime(String unloadingTime) {
        this.unloadingTime = unloadingTime;
    }

    public String getUnloadingVideoUrl() {
        return unloadingVideoUrl;
    }

    public void setUnloadingVideoUrl(String unloadingVideoUrl) {
        this.unloadingVideoUrl = unloadingVideoUrl;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPurchaseContractName() {
        return purchaseContractName;
    }

    public void setPurchaseContractName(String purchaseContractName) {
        this.purchaseContractName = purchaseContractName;
    }

    public String getPurchaseContractMobile() {
        return purchaseContractMobile;
    }

    public void setPurchaseContractMobile(String purchaseContractMobile) {
        this.purchaseContractMobile = purchaseContractMobile;
    }

    public String getSellContractName() {
        return sellContractName;
    }

    public void setSellContractName(String sellContractName) {
        this.sellContractName = sellContractName;
    }

    public String getSellContractMobile() {
        return sellContractMobile;
    }

    public void setSellContractMobile(String sellContractMobile) {
        this.sellContractMobile = sellContractMobile;
    }
}
