package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * Bank branch details looked up by bank name, sent with a company's random-amount transfer.
 */
public class BankDetailModel implements BaseResponse, Serializable {

    private String bankName;
    /**
     * Full branch name, sent as the sub-branch.
     */
    private String bankFullName;
    private String province;
    private String city;
    /**
     * Interbank (CNAPS) number of the branch.
     */
    private String jonesLangNumber;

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

    public String getJonesLangNumber() {
        return jonesLangNumber;
    }

    public void setJonesLangNumber(String jonesLangNumber) {
        this.jonesLangNumber = jonesLangNumber;
    }
}
