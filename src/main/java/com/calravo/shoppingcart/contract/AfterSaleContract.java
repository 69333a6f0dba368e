/*
 * Declares the MVP roles for an after-sale request: the presenter and model both take a goods id
 * and a description, and the view hears of success.
 */
package com.calravo.shoppingcart.contract;

import com.valdenex.common.basebean.BaseResult;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

public interface AfterSaleContract {

    interface Presenter {

        void submit(String goodsId,String description);

    }

    interface Model {
        Observable<BaseResult> submit(String goodsId, String description);
    }

    interface View extends IBaseView {
        void submitSuccess();
    }
}
