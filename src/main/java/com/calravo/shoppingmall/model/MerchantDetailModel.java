/*
 * Gives the merchant-detail screen its data calls: merchant info by tenant code, and a goods
 * search, each sent through Api as a BaseRequest-wrapped, unsubscribed Observable.
 */
package com.calravo.shoppingmall.model;

import com.calravo.shoppingmall.contract.MerchantDetailContract;
import com.valdenex.common.basebean.BaseContentData;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.bean.MerchantInfo;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.SearchRequest;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MerchantDetailModel implements MerchantDetailContract.Model {
    @Override
    public List<Goods> getAllGoodsList(int merchantId) {
        List<Goods> list = new ArrayList<>();
        return list;
    }

    @Override
    public Observable<BaseResult<MerchantInfo>> getMerchantInfo(String tenantCode) {
        // The tenant code is sent as the whole request body.
        return Api.get().getMerchantInfo(new BaseRequest<String>(tenantCode));
    }

    @Override
    public Observable<BaseResult<BaseContentData<Goods>>> getGoodsList(SearchRequest request) {
        // The same goods search endpoint that the shopping-mall list uses, so it is filtered only
        // by the fields set on the request.
        return Api.get().getGoodsList(new BaseRequest<SearchRequest>(request));
    }
}
