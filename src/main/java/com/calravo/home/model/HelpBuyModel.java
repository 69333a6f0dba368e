/*
 * Fetches paged purchase requests by wrapping the caller's HelpBuyRequest in a BaseRequest and
 * returning the Api Observable unchanged, with no threading or error handling added here.
 */
package com.calravo.home.model;

import com.calravo.home.contract.HelpBuyContract;
import com.valdenex.common.basebean.BaseListData;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.HelpBuy;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.HelpBuyRequest;

import io.reactivex.Observable;

public class HelpBuyModel implements HelpBuyContract.Model {


    @Override
    public Observable<BaseResult<BaseListData<HelpBuy>>> getData(HelpBuyRequest request) {
        return Api.get().getExpectBuys(new BaseRequest<>(request));
    }
}
