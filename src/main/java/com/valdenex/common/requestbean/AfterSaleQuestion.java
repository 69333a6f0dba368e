/*
 * Request body pairing an order number with the after-sales question text, both set by the
 * constructor.
 */
package com.valdenex.common.requestbean;

import com.valdenex.common.basebean.BaseResponse;

public class AfterSaleQuestion implements BaseResponse {
    public String orderNo;
    public String question;

    public AfterSaleQuestion(String orderNo, String question) {
        this.orderNo = orderNo;
        this.question = question;
    }
}
