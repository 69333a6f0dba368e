/*
 * Declares the roles for searching sell goods: the presenter passes a SearchRequest straight
 * through to the model, which returns an Observable content page of Goods.
 */
package com.calravo.home.contract;

import com.valdenex.common.basebean.BaseContentData;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.requestbean.SearchRequest;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

public interface HelpSellContract {

    interface Model {

        Observable<BaseResult<BaseContentData<Goods>>> getGoodsList(SearchRequest request);

    }

    /**
     * The view gets no data in update, so it must read the list from shared state.
     */
    interface View extends IBaseView {
        void update();

        void loadEnd();
    }

    interface Presenter {

        void getData(SearchRequest request);
    }
}
