/*
 * Wraps a single list of RIList entries; the setter stores and the getter returns the same
 * reference, null until set.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class RI implements BaseResponse, Serializable {

    private List<RIList> list;

    public List<RIList> getList() {
        return list;
    }

    public void setList(List<RIList> list) {
        this.list = list;
    }

}
