package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * The user's bound company and its audit status. Status 1 means audited; an empty name means no
 * company is bound.
 */
public class TenantStatus implements BaseResponse, Serializable {

    private String tenantName;
    private String tenantCode;
    private int tenantAuditStatus;

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public int getTenantAuditStatus() {
        return tenantAuditStatus;
    }

    public void setTenantAuditStatus(int tenantAuditStatus) {
        this.tenantAuditStatus = tenantAuditStatus;
    }
}
