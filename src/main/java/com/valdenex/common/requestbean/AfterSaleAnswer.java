/*
 * Request body for a merchant's after-sales review: order number, status and answer, all set by
 * the constructor.
 */
package com.valdenex.common.requestbean;

import com.valdenex.common.basebean.BaseResponse;

/**
 * 商家审核售后
 */
public class AfterSaleAnswer implements BaseResponse {
    public String orderNo;
    public String afterSaleStatus;
    public String answer;

    /**
     * The arguments map by name, even though the fields are assigned in a different order.
     */
    public AfterSaleAnswer(String orderNo, String afterSaleStatus, String answer) {
        this.afterSaleStatus = afterSaleStatus;
        this.orderNo = orderNo;
        this.answer = answer;
    }
}
