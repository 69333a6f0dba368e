/*
 * Holds one company bank account as plain fields filled from JSON and read back unchanged; nothing
 * is checked here, so an unset field is null.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * One bank account of a company. The id and flag are text, as the requests send them.
 */
public class CompanyAccountList implements BaseResponse, Serializable {

    /**
     * Text, not a number, so it goes into a request as received; an absent id is null, which a
     * caller must check before sending.
     */
    private String bankInfoId;
    private String bankName;
    private String bankFullName;
    private String bankNo;
    private String purpose;
    private String primaryFlag;

    public String getBankInfoId() {
        return bankInfoId;
    }

    public void setBankInfoId(String bankInfoId) {
        this.bankInfoId = bankInfoId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankFullName() {
        return bankFullName;
    }

    public void setBankFullName(String bankFullName) {
        this.bankFullName = bankFullName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    /**
     * Returns the raw text; compare with a literal's equals so a null flag counts as unset instead
     * of throwing.
     */
    public String getPrimaryFlag() {
        return primaryFlag;
    }

    public void setPrimaryFlag(String primaryFlag) {
        this.primaryFlag = primaryFlag;
    }
}
