/*
 * Submits a question about an order's after-sale case by packing orderNo and question into an
 * AfterSaleQuestion, wrapping it in a BaseRequest and returning the Api Observable without
 * subscribing.
 */
package com.calravo.shoppingcart.model;

import com.calravo.shoppingcart.contract.AfterSaleContract;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.AfterSaleQuestion;

import io.reactivex.Observable;

public class AfterSaleModel implements AfterSaleContract.Model {
    @Override
    public Observable<BaseResult> submit(String orderNo, String question) {
        return Api.get().afterSaleQuestion(new BaseRequest<>(new AfterSaleQuestion(orderNo, question)));
    }
}
