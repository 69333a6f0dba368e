package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * Alipay order from the server; body is the signed order string handed to Alipay.
 */
public class AliPayBean implements BaseResponse, Serializable {

    private String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
