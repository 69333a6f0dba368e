/*
 * Request body pairing a verification code with the new mobile number.
 */
package com.valdenex.common.requestbean;

public class ModifyMobile {

    public String code, newMobile;
    public ModifyMobile(String code, String newMobile) {
        this.code = code;
        this.newMobile = newMobile;
    }
}
