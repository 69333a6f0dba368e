/*
 * Loads group order progress by wrapping the order number in a BaseRequest and returning the Api
 * Observable unchanged, so the caller subscribes to it.
 */
package com.calravo.home.model;

import com.calravo.home.contract.MyGroupDetailContract;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.MyGroupDetailBean;
import com.valdenex.common.http.Api;

import io.reactivex.Observable;

public class MyGroupDetailModel implements MyGroupDetailContract.Model {


    @Override
    public Observable<BaseResult<MyGroupDetailBean>> getGroupDetail(String orderNo) {
        return Api.get().groupBuyProgress(new BaseRequest<>(orderNo));
    }
}
