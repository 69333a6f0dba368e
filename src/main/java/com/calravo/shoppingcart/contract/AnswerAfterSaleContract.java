/*
 * Declares the MVP roles for answering an after-sale request: presenter and model both take the
 * after-sale number, refuse and dealWay, and the view hears of success.
 */
package com.calravo.shoppingcart.contract;

import com.valdenex.common.basebean.BaseResult;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

public interface AnswerAfterSaleContract {

    interface Presenter {

        void submitAnswer(String afterSaleNo,String refuse,String dealWay);

    }

    interface Model {
        Observable<BaseResult> submitAnswer(String afterSaleNo, String refuse, String dealWay);
    }

    interface View extends IBaseView {
        void submitSuccess();
    }
}
