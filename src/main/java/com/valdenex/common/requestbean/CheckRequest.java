package com.valdenex.common.requestbean;

/**
 * Request body for the company checks: checkName sets only name and checkCreditCode only
 * creditCode, so the other stays null.
 */
public class CheckRequest {

    private String name;
    private String creditCode;//企业社会信用代码

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }
}
