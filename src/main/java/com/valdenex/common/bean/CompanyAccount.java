/*
 * Wraps a list of CompanyAccountList entries as one serializable result; the list stays null until
 * setList is called.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 供应商账户
 */

public class CompanyAccount implements BaseResponse, Serializable {

    private List<CompanyAccountList> list;

    public List<CompanyAccountList> getList() {
        return list;
    }

    public void setList(List<CompanyAccountList> list) {
        this.list = list;
    }
}
