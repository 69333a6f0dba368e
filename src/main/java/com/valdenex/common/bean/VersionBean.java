package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * Latest app version from the server. An update is offered when appVersionNo is greater than the
 * installed version code; isForce "1" makes it compulsory.
 */
public class VersionBean implements BaseResponse, Serializable {

    private int appVersionNo;
    private String isForce;

    public int getAppVersionNo() {
        return appVersionNo;
    }

    public void setAppVersionNo(int appVersionNo) {
        this.appVersionNo = appVersionNo;
    }

    public String getIsForce() {
        return isForce;
    }

    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }
}
