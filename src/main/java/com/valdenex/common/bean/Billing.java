/*
 * Wraps a list of BillingList entries as one serializable result; the list is null until it is
 * set.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 寄销记录
 */

public class Billing implements BaseResponse, Serializable {

    private List<BillingList> list;

    public List<BillingList> getList() {
        return list;
    }

    public void setList(List<BillingList> list) {
        this.list = list;
    }
}
