package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * A certified company from the tenant list, matched by exact name when a user asks to join it.
 */
public class Tenant implements BaseResponse, Serializable {

    private long tenantId;
    private String tenantCode;
    private String tenantName;
    private String tenantScc;//企业社会信用代码

    public long getTenantId() {
        return tenantId;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getTenantScc() {
        return tenantScc;
    }

    public void setTenantScc(String tenantScc) {
        this.tenantScc = tenantScc;
    }
}
