/*
 * Holds a real-name record as four text fields behind plain accessors. The two photo fields hold
 * links to the images, not image data.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * Real-name authorization of the logged-in user: name, ID card number and the links of the two ID
 * card photos.
 */
public class NameAuthInfo implements BaseResponse, Serializable {

    private String userName;
    /**
     * Kept as text because an ID number may end in the letter X and may start with zeros, both of
     * which a numeric type would lose.
     */
    private String certificateNumber;//证件号码
    private String certificatePhoto1;//身份证人像面
    private String certificatePhoto2;//身份证国徽面

    /**
     * Accessors store and return values unchanged; a missing key leaves its field null.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getCertificatePhoto1() {
        return certificatePhoto1;
    }

    public void setCertificatePhoto1(String certificatePhoto1) {
        this.certificatePhoto1 = certificatePhoto1;
    }

    public String getCertificatePhoto2() {
        return certificatePhoto2;
    }

    public void setCertificatePhoto2(String certificatePhoto2) {
        this.certificatePhoto2 = certificatePhoto2;
    }
}
