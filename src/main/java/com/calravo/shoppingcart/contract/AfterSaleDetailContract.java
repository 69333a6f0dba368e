/*
 * Declares the MVP roles for loading one after-sale record by its number: the model returns it
 * wrapped in a BaseResult Observable, and the view receives the unwrapped AfterSaleDetail.
 */
package com.calravo.shoppingcart.contract;

import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.AfterSaleDetail;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

public interface AfterSaleDetailContract {

    interface Presenter {

        void loadAfterSaleDetail(String afterSaleNo);

    }

    interface Model {
        Observable<BaseResult<AfterSaleDetail>> getAfterSaleDetail(String afterSaleNo);
    }

    interface View extends IBaseView {
        void fetchSuccess(AfterSaleDetail afterSaleDetail);
    }
}
