/*
 * Submits an offer through the model and tells the view it succeeded when the response code is 200
 * and the view is still attached. Other codes produce no callback.
 */
package com.calravo.home.presenter;

import com.calravo.home.contract.ToSellContract;
import com.calravo.home.model.ToSellModel;
import com.valdenex.common.requestbean.AddOfferRequest;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class ToSellPresenter extends BasePresenter<ToSellContract.View> implements ToSellContract.Presenter {
    private ToSellModel model = new ToSellModel();

    @Override
    public void addOffer(AddOfferRequest request) {
        // The request object goes to the model as the caller built it.
        addDisposable(model.addOffer(request)
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (o.code == 200) {
                        mView.addOfferSuccess();
                    }
                }));
    }
}
