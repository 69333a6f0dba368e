/*
 * A contract for the mall goods listing. The presenter loads with a SearchRequest, and the model
 * returns the matching goods as an Observable.
 */
package com.calravo.shoppingmall.contract;

import com.valdenex.common.basebean.BaseContentData;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.requestbean.SearchRequest;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

public interface ShoppingMallContract {


    interface Model {

        Observable<BaseResult<BaseContentData<Goods>>> getGoodsList(SearchRequest request);//商品列表
    }

    /**
     * updateList passes no data. loadEnd and loadMoreRestart let the presenter tell the view when
     * paging stops or can resume.
     */
    interface View extends IBaseView {

        public void updateList();

        public void loadEnd();

        public void loadMoreRestart();
    }

    interface Presenter {
        public void getData(SearchRequest request);

    }
}
