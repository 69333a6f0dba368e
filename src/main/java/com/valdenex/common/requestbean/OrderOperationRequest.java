/*
 * Request body with only an order number, given to the constructor.
 */
package com.valdenex.common.requestbean;

import com.valdenex.common.basebean.BaseResponse;

public class OrderOperationRequest implements BaseResponse {

    /**
     * orderNo : string
     */

    public String orderNo;

    public OrderOperationRequest(String orderNo) {
        this.orderNo = orderNo;
    }
}
