package com.valdenex.common.requestbean;

import com.valdenex.common.basebean.BaseResponse;
import com.valdenex.common.bean.PartnerOrderVosBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's earnings records with the total amount. A page shorter than the page size
 * is the last one.
 */
public class MyEarningAllBean implements BaseResponse, Serializable {

    /**
     * Kept as text; the screen shows it as it comes.
     */
    private String totalAmount;
    /**
     * Java serialization would also need PartnerOrderVosBean to be Serializable.
     */
    private List<PartnerOrderVosBean> list;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<PartnerOrderVosBean> getList() {
        return list;
    }

    public void setList(List<PartnerOrderVosBean> list) {
        this.list = list;
    }
}
