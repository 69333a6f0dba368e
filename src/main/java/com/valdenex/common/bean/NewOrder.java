/*
 * Carries one order as flat text fields (identifiers, money amounts, payment and shipping kinds,
 * and per-party status values) plus a list of its goods lines. Each accessor directly reads or
 * writes one field with no conversion or validation, so a field holds exactly what the producer
 * set. The class is typed as BaseResponse and Serializable, so it can be used where those types
 * are expected and written with Java object serialization.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serial version is computed from the class structure.
 * Adding, removing or retyping a field changes that version, and previously serialized instances
 * then fail to deserialize with InvalidClassException.
 */
public class NewOrder implements BaseResponse, Serializable {
	private String orderNo;
	private String orderSource;
	/**
	 * Creation time is held as text with no format enforced here.
	 */
	private String createdTime;
	/**
	 * All money figures here are strings: earnest, earnest rate, balance, amount, total and
	 * freight. Sums or comparisons need parsing first, and the class does not check that, for
	 * example, orderAmount plus freight equals orderTotalAmount.
	 */
	private String orderEarnest;
	private String orderEarnestRate;
	private String orderBalance;
	private String orderAmount;
	private String orderTotalAmount;
	private String freight;
	private String shippingType;
	/**
	 * payType and paymentType are separate fields with no link between them in code; setting one
	 * leaves the other unchanged.
	 */
	private String payType;
	private String paymentType;
	private String dissentStatus;
	private String dissentFlag;
	private String platformContacts;
	private String platformContactsInfo;
	private String projectName;
	private String createdBy;
	private String scxNo;
	/**
	 * The status fields are independent strings. No method derives one from another or limits them
	 * to a set of values, so any combination can be stored.
	 */
	private String platSellContractStatus;
	private String platSellInvoiceStatus;
	private String platSellAfterSaleStatus;
	private String platSellDeliveryStatus;
	private String platPurchaseContractStatus;
	private String projectDeliveryStatus;
	private String sellStatus;
	private String purchaseTenantCode;
	private String purchaseStatus;
	private String purchaseTenantName;
	/**
	 * Null until setOrderGoodsList runs. For serialization to succeed, the list object and every
	 * element in it must be serializable at runtime; otherwise writing the order throws
	 * NotSerializableException.
	 */
	private List<GoodsDetail> orderGoodsList;

	public String getPlatPurchaseContractStatus() {
		return platPurchaseContractStatus;
	}

	public void setPlatPurchaseContractStatus(String platPurchaseContractStatus) {
		this.platPurchaseContractStatus = platPurchaseContractStatus;
	}

	public String getSellStatus() {
		return sellStatus;
	}

	public void setSellStatus(String sellStatus) {
		this.sellStatus = sellStatus;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderSource() {
		return orderSource;
	}

	public void setOrderSource(String orderSource) {
		this.orderSource = orderSource;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public String getOrderEarnest() {
		return orderEarnest;
	}

	public void setOrderEarnest(String orderEarnest) {
		this.orderEarnest = orderEarnest;
	}

	public String getOrderEarnestRate() {
		return orderEarnestRate;
	}

	public void setOrderEarnestRate(String orderEarnestRate) {
		this.orderEarnestRate = orderEarnestRate;
	}

	public String getOrderBalance() {
		return orderBalance;
	}

	public void setOrderBalance(String orderBalance) {
		this.orderBalance = orderBalance;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public String getOrderTotalAmount() {
		return orderTotalAmount;
	}

	public void setOrderTotalAmount(String orderTotalAmount) {
		this.orderTotalAmount = orderTotalAmount;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getShippingType() {
		return shippingType;
	}

	public void setShippingType(String shippingType) {
		this.shippingType = shippingType;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getDissentStatus() {
		return dissentStatus;
	}

	public void setDissentStatus(String dissentStatus) {
		this.dissentStatus = dissentStatus;
	}

	public String getDissentFlag() {
		return dissentFlag;
	}

	public void setDissentFlag(String dissentFlag) {
		this.dissentFlag = dissentFlag;
	}

	public String getPlatformContacts() {
		return platformContacts;
	}

	public void setPlatformContacts(String platformContacts) {
		this.platformContacts = platformContacts;
	}

	public String getPlatformContactsInfo() {
		return platformContactsInfo;
	}

	public void setPlatformContactsInfo(String platformContactsInfo) {
		this.platformContactsInfo = platformContactsInfo;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getScxNo() {
		return scxNo;
	}

	public void setScxNo(String scxNo) {
		this.scxNo = scxNo;
	}

	public String getPlatSellContractStatus() {
		return platSellContractStatus;
	}

	public void setPlatSellContractStatus(String platSellContractStatus) {
		this.platSellContractStatus = platSellContractStatus;
	}

	public String getPlatSellInvoiceStatus() {
		return platSellInvoiceStatus;
	}

	public void setPlatSellInvoiceStatus(String platSellInvoiceStatus) {
		this.platSellInvoiceStatus = platSellInvoiceStatus;
	}

	public String getPlatSellAfterSaleStatus() {
		return platSellAfterSaleStatus;
	}

	public void setPlatSellAfterSaleStatus(String platSellAfterSaleStatus) {
		this.platSellAfterSaleStatus = platSellAfterSaleStatus;
	}

	public String getPlatSellDeliveryStatus() {
		return platSellDeliveryStatus;
	}

	public void setPlatSellDeliveryStatus(String platSellDeliveryStatus) {
		this.platSellDeliveryStatus = platSellDeliveryStatus;
	}

	public String getProjectDeliveryStatus() {
		return projectDeliveryStatus;
	}

	public void setProjectDeliveryStatus(String projectDeliveryStatus) {
		this.projectDeliveryStatus = projectDeliveryStatus;
	}

	public String getPurchaseTenantCode() {
		return purchaseTenantCode;
	}

	public void setPurchaseTenantCode(String purchaseTenantCode) {
		this.purchaseTenantCode = purchaseTenantCode;
	}

	public String getPurchaseStatus() {
		return purchaseStatus;
	}

	public void setPurchaseStatus(String purchaseStatus) {
		this.purchaseStatus = purchaseStatus;
	}

	public String getPurchaseTenantName() {
		return purchaseTenantName;
	}

	public void setPurchaseTenantName(String purchaseTenantName) {
		this.purchaseTenantName = purchaseTenantName;
	}

	public List<GoodsDetail> getOrderGoodsList() {
		return orderGoodsList;
	}

	/**
	 * Stores the caller's list reference rather than a copy, so later changes to that list are
	 * visible through getOrderGoodsList.
	 */
	public void setOrderGoodsList(List<GoodsDetail> orderGoodsList) {
		this.orderGoodsList = orderGoodsList;
	}
}
