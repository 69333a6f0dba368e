/*
 * Fetches one order's after-sale detail by passing the order number itself as the BaseRequest body
 * and returning the Api Observable unchanged; nothing here subscribes.
 */
package com.calravo.shoppingcart.model;

import com.calravo.shoppingcart.contract.AfterSaleDetailContract;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.AfterSaleDetail;
import com.valdenex.common.http.Api;

import io.reactivex.Observable;

public class AfterSaleDetailModel implements AfterSaleDetailContract.Model{
    @Override
    public Observable<BaseResult<AfterSaleDetail>> getAfterSaleDetail(String orderNo) {
        return Api.get().afterSaleDetail(new BaseRequest<>(orderNo));
    }
}
