/*
 * Holds a mobile number and a type string, both set by the constructor.
 */
package com.valdenex.common.requestbean;

import com.valdenex.common.basebean.BaseResponse;

public class PhoneCode implements BaseResponse {
    /**
     * type : 1
     */

    public String mobile;
    public String type;

    public PhoneCode(String mobile, String type) {
        this.mobile = mobile;
        this.type = type;
    }
}
