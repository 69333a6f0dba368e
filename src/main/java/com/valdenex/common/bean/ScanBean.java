package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * Payment voucher entry of an order. The url is a single path, or for the last entry of a sale a
 * comma-separated list of paths.
 */
public class ScanBean implements BaseResponse, Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
