package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * Base information of a user looked up by id. Only the qualification is read: "driver" marks a
 * platform certified driver.
 */
public class UserBaseInfoResult implements BaseResponse, Serializable {

    private String qualifications;

    public String getQualifications() {
        return qualifications;
    }

    public void setQualifications(String qualifications) {
        this.qualifications = qualifications;
    }
}
