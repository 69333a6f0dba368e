/*
 * Carries invoice data for one order: the recipient's name, phone and bank details, the buyer's
 * tax number, the invoice address, the consignee contact fields, and the platform's sale and
 * purchase invoice link text. Every field is a String with a plain getter and setter. Unlike the
 * other beans beside it, it implements neither Serializable nor BaseResponse.
 */
package com.valdenex.common.bean;

/*
货款发票信息
 */
public class InvoiceInfoBean {
    /**
     * Every field defaults to null and no getter substitutes a fallback, so callers must handle
     * missing values.
     */
    private String tenantName;
    private String invoiceTel;      //发票收票人电话
    private String invoiceBankAccount;//发票收票人银行账号
    /**
     * 货款发票信息
     */

    private String platSellInvoiceUrls;//平台卖出货款发票
    /**
     * The sale and purchase invoice links are held as one string each, and any splitting into
     * separate links is left to the caller.
     */
    private String platPurchaseInvoiceUrls;//平台买入货款发票
    /**
     * Returned exactly as stored, with no check that it matches an existing order.
     */
    private String orderNo;//订单号
    private String taxNumber;//买方信用代码
    private String invoiceEnterpriseAddr;//发票的收票地址信息
    /**
     * The consignee fields are set separately; nothing here joins consigneeArea with
     * consigneeAddress or checks consigneePostCode.
     */
    private String consigneeInfo;
    private String consigneeAddress;
    private String consigneePostCode;
    private String consigneeName;
    private String consigneeArea;

    /**
     * The bank name and the account number are stored apart and set independently.
     */
    private String invoiceDepositBank;//发票收票人银行
    /**
     * Free text kept separate from note, which holds remarks of its own.
     */
    private String invoiceInfo;//发票信息
    private String note;//发票备注

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneeArea() {
        return consigneeArea;
    }

    public void setConsigneeArea(String consigneeArea) {
        this.consigneeArea = consigneeArea;
    }

    public String getConsigneePostCode() {
        return consigneePostCode;
    }

    public void setConsigneePostCode(String consigneePostCode) {
        this.consigneePostCode = consigneePostCode;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getInvoiceTel() {
        return invoiceTel;
    }

    public void setInvoiceTel(String invoiceTel) {
        this.invoiceTel = invoiceTel;
    }

    public String getInvoiceBankAccount() {
        return invoiceBankAccount;
    }

    public void setInvoiceBankAccount(String invoiceBankAccount) {
        this.invoiceBankAccount = invoiceBankAccount;
    }

    public String getInvoiceDepositBank() {
        return invoiceDepositBank;
    }

    public void setInvoiceDepositBank(String invoiceDepositBank) {
        this.invoiceDepositBank = invoiceDepositBank;
    }

    public String getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(String invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPlatPurchaseInvoiceUrls() {
        return platPurchaseInvoiceUrls;
    }

    public void setPlatPurchaseInvoiceUrls(String platPurchaseInvoiceUrls) {
        this.platPurchaseInvoiceUrls = platPurchaseInvoiceUrls;
    }

    public String getPlatSellInvoiceUrls() {
        return platSellInvoiceUrls;
    }

    public void setPlatSellInvoiceUrls(String platSellInvoiceUrls) {
        this.platSellInvoiceUrls = platSellInvoiceUrls;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }


    public String getInvoiceEnterpriseAddr() {
        return invoiceEnterpriseAddr;
    }

    public void setInvoiceEnterpriseAddr(String invoiceEnterpriseAddr) {
        this.invoiceEnterpriseAddr = invoiceEnterpriseAddr;
    }

    public String getConsigneeInfo() {
        return consigneeInfo;
    }

    public void setConsigneeInfo(String consigneeInfo) {
        this.consigneeInfo = consigneeInfo;
    }

}
