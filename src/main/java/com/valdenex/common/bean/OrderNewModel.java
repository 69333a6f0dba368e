/*
 * Gathers the data of a new order in one mutable object: consignee address parts and contact, the
 * parties each given as a tenant code and name (contractor, partner, purchase, tendering),
 * project, shipping type, note, source, an address list model and the list of ordered goods. Every
 * getter and setter reads or writes its field with no conversion or check, so values come back
 * exactly as they were set. Amount and goods count are held as Strings, so any arithmetic on them
 * needs parsing first. It implements BaseResponse and Serializable.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so a new instance starts with every field null and is filled through
 * the setters in any order.
 */
public class OrderNewModel implements BaseResponse, Serializable {
    /**
     * The consignee address is split across separate address, area, city, province and post code
     * strings; nothing here joins or validates them, so each part has to be set on its own.
     */
    private String consigneeAddress;
    private String consigneeArea;
    private String consigneeCity;
    private String consigneeInfo;
    private String consigneeName;
    private String consigneePostCode;
    private String consigneeProvince;
    /**
     * Each party is held as a code and name in two independent fields; setting the code does not
     * fill the name, so both must be set to keep them consistent.
     */
    private String contractorTenantCode;
    private String contractorTenantName;
    /**
     * The delivery address id and addressListModel are separate fields with no link kept between
     * them, so changing one leaves the other as it was.
     */
    private String deliveryAddrId;
    /**
     * Count held as text; reading it as a number needs parsing, where null or non-numeric text
     * fails, for example "3" parses to 3 but "" does not.
     */
    private String goodsNum;
    private AddressList addressListModel;
    /**
     * The setter stores the given list reference and the getter returns that same reference, so
     * adding or removing goods through either the caller's list or the returned one changes what
     * this object holds; it is null until set.
     */
    private List<GoodsDetail> orderGoodsList;
    /**
     * Held as a plain String, so any structure it carries is not parsed or checked here.
     */
    private String inspectionInfoVO;
    /**
     * The total is text, not a number, so it is never computed from orderGoodsList here; the two
     * can differ unless the caller keeps them in step.
     */
    private String orderAmount;
    /**
     * Note and source are free text with no length or content checks in this class.
     */
    private String orderNote;
    private String orderSource;
    private String partnerTenantCode;
    private String partnerTenantName;
    private String projectId;
    private String projectName;
    private String purchaseTenantCode;
    private String purchaseTenantName;
    /**
     * Shipping type is a String with no set of allowed values enforced here.
     */
    private String shippingType;
    private String tenderingTenantCode;
    private String tenderingTenantName;

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public String getConsigneeArea() {
        return consigneeArea;
    }

    public void setConsigneeArea(String consigneeArea) {
        this.consigneeArea = consigneeArea;
    }

    public String getConsigneeCity() {
        return consigneeCity;
    }

    public void setConsigneeCity(String consigneeCity) {
        this.consigneeCity = consigneeCity;
    }

    public String getConsigneeInfo() {
        return consigneeInfo;
    }

    public void setConsigneeInfo(String consigneeInfo) {
        this.consigneeInfo = consigneeInfo;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneePostCode() {
        return consigneePostCode;
    }

    public void setConsigneePostCode(String consigneePostCode) {
        this.consigneePostCode = consigneePostCode;
    }

    public String getConsigneeProvince() {
        return consigneeProvince;
    }

    public void setConsigneeProvince(String consigneeProvince) {
        this.consigneeProvince = consigneeProvince;
    }

    public String getContractorTenantCode() {
        return contractorTenantCode;
    }

    public void setContractorTenantCode(String contractorTenantCode) {
        this.contractorTenantCode = contractorTenantCode;
    }

    public String getContractorTenantName() {
        return contractorTenantName;
    }

    public void setContractorTenantName(String contractorTenantName) {
        this.contractorTenantName = contractorTenantName;
    }

    public String getDeliveryAddrId() {
        return deliveryAddrId;
    }

    public void setDeliveryAddrId(String deliveryAddrId) {
        this.deliveryAddrId = deliveryAddrId;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public AddressList getAddressListModel() {
        return addressListModel;
    }

    public void setAddressListModel(AddressList addressListModel) {
        this.addressListModel = addressListModel;
    }

    public List<GoodsDetail> getOrderGoodsList() {
        return orderGoodsList;
    }

    public void setOrderGoodsList(List<GoodsDetail> orderGoodsList) {
        this.orderGoodsList = orderGoodsList;
    }

    public String getInspectionInfoVO() {
        return inspectionInfoVO;
    }

    public void setInspectionInfoVO(String inspectionInfoVO) {
        this.inspectionInfoVO = inspectionInfoVO;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public void setOrderNote(String orderNote) {
        this.orderNote = orderNote;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getPartnerTenantCode() {
        return partnerTenantCode;
    }

    public void setPartnerTenantCode(String partnerTenantCode) {
        this.partnerTenantCode = partnerTenantCode;
    }

    public String getPartnerTenantName() {
        return partnerTenantName;
    }

    public void setPartnerTenantName(String partnerTenantName) {
        this.partnerTenantName = partnerTenantName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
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

    public String getShippingType() {
        return shippingType;
    }

    public void setShippingType(String shippingType) {
        this.shippingType = shippingType;
    }

    public String getTenderingTenantCode() {
        return tenderingTenantCode;
    }

    public void setTenderingTenantCode(String tenderingTenantCode) {
        this.tenderingTenantCode = tenderingTenantCode;
    }

    public String getTenderingTenantName() {
        return tenderingTenantName;
    }

    public void setTenderingTenantName(String tenderingTenantName) {
        this.tenderingTenantName = tenderingTenantName;
    }
}
