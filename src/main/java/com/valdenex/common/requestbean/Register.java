/*
 * Carries a verification code, password and mobile number as public fields, all set once through
 * the constructor.
 */
package com.valdenex.common.requestbean;

import com.valdenex.common.basebean.BaseResponse;

public class Register implements BaseResponse {
    /**
     * code: 1234
     */

    public String code;
    public String password;
    public String mobile;


    public Register(String code, String password, String mobile) {
        this.code = code;
        this.password = password;
        this.mobile = mobile;
    }
}
