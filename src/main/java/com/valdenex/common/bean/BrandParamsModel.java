package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * One brand entry of the home page, read from the "appBrandList" parameter; type and kind
 * select the goods list it opens.
 */
public class BrandParamsModel implements BaseResponse, Serializable {

    private String type;
    private String kind;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }
}
