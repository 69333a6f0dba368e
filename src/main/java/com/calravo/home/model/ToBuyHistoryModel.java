/*
 * Talks to the Api for a user's purchase-request history: it wraps a page index in ListPage for
 * fetching and wraps a one-id Request for deletion, each inside BaseRequest.
 */
package com.calravo.home.model;

import com.calravo.home.contract.ToBuyHistoryContract;
import com.valdenex.common.basebean.BaseListData;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.ToBuyHistory;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.ListPage;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ToBuyHistoryModel implements ToBuyHistoryContract.Model {

    @Override
    public Observable<BaseResult<BaseListData<ToBuyHistory>>> getData(int pageIndex) {
        ListPage listPage = new ListPage(pageIndex);
        return Api.get().getMyExpectBuy(new BaseRequest<>(listPage));
    }


    /**
     * An inner class whose buyIds list starts empty, so its body is a list of ids even when only
     * one is sent.
     */
    class Request {
        public List<String> buyIds;


        public Request() {
            buyIds = new ArrayList<>();
        }
    }


    @Override
    public Observable<BaseResult> deleteOffer(ToBuyHistory item) {
        Request request = new Request();
        // Deletes exactly one item per call; getBuyId is read without a null check, so a null item
        // throws NullPointerException.
        request.buyIds.add(item.getBuyId());
        return Api.get().deleteOffer(new BaseRequest<>(request));
    }
}
