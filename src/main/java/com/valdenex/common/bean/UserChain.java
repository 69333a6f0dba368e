/*
 * LitePal-stored phone and psd strings. The setters only assign, so callers must call save() to
 * keep changes.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import org.litepal.crud.LitePalSupport;

public class UserChain extends LitePalSupport implements BaseResponse {
    private String phone, psd;

    public String getPhone() {
        return phone;
    }

    public String getPsd() {
        return psd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPsd(String psd) {
        this.psd = psd;
    }
}
