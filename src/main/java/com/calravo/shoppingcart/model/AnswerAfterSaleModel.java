/*
 * Sends an answer to an after-sale case: orderNo, the afterSaleStatus string and the feedback text
 * go into one AfterSaleAnswer, which is wrapped in a BaseRequest. The Api Observable is returned
 * for the caller to subscribe to.
 */
package com.calravo.shoppingcart.model;

import com.calravo.shoppingcart.contract.AnswerAfterSaleContract;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.AfterSaleAnswer;

import io.reactivex.Observable;

public class AnswerAfterSaleModel implements AnswerAfterSaleContract.Model {
    @Override
    public Observable<BaseResult> submitAnswer(String orderNo, String afterSaleStatus, String merchantFeedbackInfo) {
        return Api.get().afterSaleAnswer(new BaseRequest<>(new AfterSaleAnswer(orderNo, afterSaleStatus, merchantFeedbackInfo)));
    }
}
