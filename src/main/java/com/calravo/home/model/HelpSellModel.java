/*
 * Searches sell goods by wrapping the SearchRequest in a BaseRequest and returning the Api
 * Observable unchanged, so the caller handles subscription, threading and errors.
 */
package com.calravo.home.model;

import com.calravo.home.contract.HelpSellContract;
import com.valdenex.common.basebean.BaseContentData;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.SearchRequest;

import io.reactivex.Observable;

public class HelpSellModel implements HelpSellContract.Model {

    @Override
    public Observable<BaseResult<BaseContentData<Goods>>> getGoodsList(SearchRequest request) {
        return Api.get().getGoodsList(new BaseRequest<>(request));
    }
}
