/*
 * Holds one mail address record for a tenant: the address, an id, a primary marker, a note and
 * three tenant identifiers. Each is a String with a plain getter and setter.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

public class MailList implements BaseResponse, Serializable {
    private String mailInfoId;
    private String mailAddress;
    /**
     * The primary marker is a String rather than a boolean, so callers must compare its text
     * instead of testing a true or false value.
     */
    private String primaryFlag;
    private String mailNote;
    /**
     * The three tenant fields are set independently, and nothing checks that they refer to the
     * same tenant.
     */
    private String tenantId;
    private String tenantCode;
    private String tenantScc;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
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

    public String getMailInfoId() {
        return mailInfoId;
    }

    public void setMailInfoId(String mailInfoId) {
        this.mailInfoId = mailInfoId;
    }

    public String getMailAddress() {
        return mailAddress;
    }

    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }

    public String getPrimaryFlag() {
        return primaryFlag;
    }

    public void setPrimaryFlag(String primaryFlag) {
        this.primaryFlag = primaryFlag;
    }

    public String getMailNote() {
        return mailNote;
    }

    public void setMailNote(String mailNote) {
        this.mailNote = mailNote;
    }
}
