/*
 * Declares the add-offer roles: the presenter forwards an AddOfferRequest to the model, and on
 * success the view is told through addOfferSuccess.
 */
package com.calravo.home.contract;

import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.requestbean.AddOfferRequest;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

public interface ToSellContract {

    interface Model {

        Observable<BaseResult> addOffer(AddOfferRequest request);
    }

    interface View extends IBaseView {

        void addOfferSuccess();

    }

    interface Presenter {

        void addOffer(AddOfferRequest request);
    }
}
