package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * A platform parameter looked up by key (for example "marketPayList" or "appBrandList").
 */
public class ParamModel implements BaseResponse, Serializable {

    /**
     * The value is itself JSON text, an object whose "list" array the callers parse with json-lib.
     */
    private String paramValue;

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
