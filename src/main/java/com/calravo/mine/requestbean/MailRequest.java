/*
 * Holds a mail address, a note and a tenant id for a mail request, with an optional mailInfoId.
 */
package com.calravo.mine.requestbean;

import com.valdenex.common.basebean.BaseResponse;

public class MailRequest implements BaseResponse {


    /**
     * tenantId : 67
     * mailAddress : 测试地址100号
     * mailNote : 测试备注
     */

    public int tenantId;
    public String mailAddress;
    public String mailNote;
    public int mailInfoId;
    /**
     * Leaves mailInfoId at 0; the four-argument constructor below also sets it.
     */
    public MailRequest(String mailAddress, String mailNote, int tenantId) {
        this.mailAddress = mailAddress;
        this.mailNote = mailNote;
        this.tenantId = tenantId;
    }

    public MailRequest(String mailAddress, String mailNote, int tenantId, int mailInfoId) {
        this.mailAddress = mailAddress;
        this.mailNote = mailNote;
        this.tenantId = tenantId;
        this.mailInfoId=mailInfoId;
    }

    /**
     * Leaves every field at its default: null strings and zero ids.
     */
    public MailRequest() {
    }
}
