/*
 * Request body bundling the verification code, new password and mobile number. The constructor
 * takes them in that order.
 */
package com.valdenex.common.requestbean;

import com.valdenex.common.basebean.BaseResponse;

public class ForgetPassword implements BaseResponse {
    public String code;
    public String password;
    public String mobile;

    public ForgetPassword(String code, String password, String mobile) {
        this.code = code;
        this.password = password;
        this.mobile = mobile;
    }
}
