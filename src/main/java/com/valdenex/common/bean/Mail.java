/*
 * Wraps a list of MailList entries as one response; getList returns the stored list itself, which
 * stays null until setList is called.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class Mail implements BaseResponse,Serializable {
    private List<MailList> list;

    public List<MailList> getList() {
        return list;
    }

    public void setList(List<MailList> list) {
        this.list = list;
    }
}
