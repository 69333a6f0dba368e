/*
 * Sends the mall's paged goods search to the backend and returns the Observable for the presenter
 * to subscribe to.
 */
package com.calravo.shoppingmall.model;

import com.calravo.shoppingmall.contract.ShoppingMallContract;
import com.valdenex.common.basebean.BaseContentData;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.SearchRequest;

import io.reactivex.Observable;

public class ShoppingMallModel implements ShoppingMallContract.Model {
    @Override
    public Observable<BaseResult<BaseContentData<Goods>>> getGoodsList(SearchRequest request) {
        // Paging and filters come only from the request, which the presenter fills in before this
        // call.
        return Api.get().getGoodsList(new BaseRequest<SearchRequest>(request));
    }
}
