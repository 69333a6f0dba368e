/*
 * Carries the contract details of one order for both the purchase and the sell side, each with
 * contract file paths, template, signed agency and note, plus a shared note. Unlike the other
 * beans here it implements neither BaseResponse nor Serializable. Two getters build full addresses
 * from stored relative paths, so reads and writes of those two fields are not symmetric.
 */
package com.valdenex.common.bean;

public class OrderContractBean {

    private String orderNo;
    private String platPurchaseContractUrls;
    private String platPurchaseContractTemplate;
    private String platPurchaseSignedAgency;
    private String platPurchaseNote;
    private String platSellContractUrls;
    private String platSellContractTemplate;
    private String platSellSignedAgency;
    private String platSellNote;
    private String note;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    // The stored value is a path relative to the file host
    public String getPlatSellContractUrls() {
        // Concatenation always returns the prefix: when the field is null the result ends in the
        // text null, and an empty path yields just the prefix.
        return "https://files.example/"+platSellContractUrls;
    }

    /**
     * Pass only the relative part here: feeding a value read from the getter back in puts the
     * prefix in twice, e.g. setting a/c.pdf, reading it and setting that result gives a doubled
     * host.
     */
    public void setPlatSellContractUrls(String platSellContractUrls) {
        this.platSellContractUrls = platSellContractUrls;
    }

    public String getPlatSellContractTemplate() {
        return platSellContractTemplate;
    }

    public void setPlatSellContractTemplate(String platSellContractTemplate) {
        this.platSellContractTemplate = platSellContractTemplate;
    }

    public String getPlatSellSignedAgency() {
        return platSellSignedAgency;
    }

    public void setPlatSellSignedAgency(String platSellSignedAgency) {
        this.platSellSignedAgency = platSellSignedAgency;
    }

    public String getPlatSellNote() {
        return platSellNote;
    }

    public void setPlatSellNote(String platSellNote) {
        this.platSellNote = platSellNote;
    }

    // The stored value is a path relative to the file host
    public String getPlatPurchaseContractUrls() {
        // Same prefixing as the sell-side getter, applied to the purchase-side path, with the same
        // null and empty results.
        return "https://files.example/"+platPurchaseContractUrls;
    }

    public void setPlatPurchaseContractUrls(String platPurchaseContractUrls) {
        this.platPurchaseContractUrls = platPurchaseContractUrls;
    }

    public String getPlatPurchaseContractTemplate() {
        return platPurchaseContractTemplate;
    }

    public void setPlatPurchaseContractTemplate(String platPurchaseContractTemplate) {
        this.platPurchaseContractTemplate = platPurchaseContractTemplate;
    }

    public String getPlatPurchaseSignedAgency() {
        return platPurchaseSignedAgency;
    }

    public void setPlatPurchaseSignedAgency(String platPurchaseSignedAgency) {
        this.platPurchaseSignedAgency = platPurchaseSignedAgency;
    }

    public String getPlatPurchaseNote() {
        return platPurchaseNote;
    }

    public void setPlatPurchaseNote(String platPurchaseNote) {
        this.platPurchaseNote = platPurchaseNote;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
