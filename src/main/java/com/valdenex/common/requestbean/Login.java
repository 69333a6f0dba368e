/*
 * Login request body with code, loginName, loginType and password, all set by the constructor in
 * that order.
 */
package com.valdenex.common.requestbean;

import com.valdenex.common.basebean.BaseResponse;

public class Login implements BaseResponse {
    public String code, loginName, loginType, password;//2密码登录

    public Login(String code, String loginName, String loginType, String password) {
        this.code = code;
        this.loginName = loginName;
        this.loginType = loginType;
        this.password = password;
    }
}
