/*
 * Submits an offer by wrapping the AddOfferRequest in a BaseRequest and returning the untyped
 * BaseResult Observable from the Api.
 */
package com.calravo.home.model;

import com.calravo.home.contract.ToSellContract;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.AddOfferRequest;

import io.reactivex.Observable;

public class ToSellModel implements ToSellContract.Model {

    @Override
    public Observable<BaseResult> addOffer(AddOfferRequest request) {
        return Api.get().addOffer(new BaseRequest<>(request));
    }
}
