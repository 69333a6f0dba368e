/*
 * Holds the real-name verification state of a tenant and of its user, each with a status, an audit
 * status and a remark. It also holds mobile and auth status values and a user type. Fields are
 * private, with plain getters and setters and no logic.
 */
package com.valdenex.common.bean;

/**
 * 企业实名认证
 */

public class AuthStatus {

    /**
     * Statuses are mixed types. tenantStatus and the audit, mobile and auth codes are int and read
     * as 0 when unset, while userStatus and userType are strings and read as null.
     */
    private int tenantStatus ;
    private int tenantAuditStatus;
    private String userStatus;
    private int userAuditStatus;
    /**
     * Remarks are free text held next to the matching audit status.
     */
    private String userRemark;
    private String tenantRemark;
    private String userType;
    private int mobileStatus;
    private int userAuthStatus;



    public int getTenantStatus() {
        return tenantStatus;
    }

    public void setTenantStatus(int tenantStatus) {
        this.tenantStatus = tenantStatus;
    }

    public int getTenantAuditStatus() {
        return tenantAuditStatus;
    }

    public void setTenantAuditStatus(int tenantAuditStatus) {
        this.tenantAuditStatus = tenantAuditStatus;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public int getUserAuditStatus() {
        return userAuditStatus;
    }

    public void setUserAuditStatus(int userAuditStatus) {
        this.userAuditStatus = userAuditStatus;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public String getTenantRemark() {
        return tenantRemark;
    }

    public void setTenantRemark(String tenantRemark) {
        this.tenantRemark = tenantRemark;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public int getMobileStatus() {
        return mobileStatus;
    }

    public void setMobileStatus(int mobileStatus) {
        this.mobileStatus = mobileStatus;
    }

    public int getUserAuthStatus() {
        return userAuthStatus;
    }

    public void setUserAuthStatus(int userAuthStatus) {
        this.userAuthStatus = userAuthStatus;
    }
}
