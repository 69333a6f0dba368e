/*
 * Loads the mall goods list a page at a time and gathers the pages into one list for the view.
 * getMoreData moves to the next page. resetPageNo goes back to page 0 and marks any responses
 * still in flight as stale through a sequence number. The page and sequence are captured at
 * request time and checked when the response arrives.
 */
package com.calravo.shoppingmall.presenter;

import com.calravo.shoppingmall.contract.ShoppingMallContract;
import com.calravo.shoppingmall.model.ShoppingMallModel;
import com.valdenex.common.Constants;
import com.valdenex.common.basebean.BaseContentData;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.requestbean.SearchRequest;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ShoppingMallPresenter extends BasePresenter<ShoppingMallContract.View> implements ShoppingMallContract.Presenter {
    private int pageNo = 0;
    /**
     * Bumped only by resetPageNo. It tags requests so that replies from before a reset can be
     * recognised.
     */
    private int requestSeq = 0;
    private List<Goods> goodsList = new ArrayList<>();
    private ShoppingMallModel model = new ShoppingMallModel();

    @Override
    public void getData(SearchRequest request) {
        request.pageNum = pageNo;
        // Captured so that the handler sees the values from when the request was sent, even if
        // paging or a reset happens before the reply arrives.
        final int page = pageNo;
        final int seq = requestSeq;
        Observable<BaseResult<BaseContentData<Goods>>> list = model.getGoodsList(request);
        addDisposable(list
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    // If a reset raised requestSeq from 0 to 1 while a request with seq 0 was in
                    // flight, that reply is dropped.
                    if (!isViewAttached() || seq != requestSeq) {
                        return;
                    }

                    if (data.code == 200 && data.data != null && data.data.content != null) {
                        // Page 0 replaces the list and restarts load-more, while later pages
                        // append.
                        if(page==0) {
                            goodsList.clear();
                            mView.loadMoreRestart();
                        }
                        goodsList.addAll(data.data.content);
                        mView.updateList();
                        // A page shorter than PAGE_SIZE is taken as the last one, so load-more
                        // stops.
                        if(data.data.content.size() < Constants.PAGE_SIZE) {
                            mView.loadEnd();
                        }

                    }
                }));
    }

    public void getMoreData(SearchRequest request) {
        // The page number is raised before the request is sent.
        pageNo++;
        getData(request);
    }

    /**
     * Call this before getData for a fresh search, so the first page clears the list.
     */
    public void resetPageNo() {
        pageNo = 0;
        requestSeq++;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

}
