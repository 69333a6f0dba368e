/*
 * Carries the result of a login or registration, a token plus the user, tenant and credit-code
 * ids, through plain accessors with no logic.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * Answer of a login or registration: the token and the ids the profile request needs.
 */
public class LoginUserBean implements BaseResponse, Serializable {

    private String token;
    /**
     * Both ids are primitives, so a key missing from the reply leaves 0, not null, and 0 cannot be
     * told apart from a real id of zero.
     */
    private int userId;
    private int tenantId;
    private String creditCode;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }
}
