/*
 * Submits an after-sale question for an order through the model and tells the view when the server
 * answers with code 200.
 */
package com.calravo.shoppingcart.presenter;

import com.calravo.shoppingcart.contract.AfterSaleContract;
import com.calravo.shoppingcart.model.AfterSaleModel;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class AfterSalePresenter extends BasePresenter<AfterSaleContract.View> implements AfterSaleContract.Presenter {

    private AfterSaleModel model = new AfterSaleModel();

    @Override
    public void submit(String orderNo, String question) {
        addDisposable(model.submit(orderNo, question).compose(new CustomTransformer<>())
                .subscribe(result -> {
                    if (!isViewAttached()){
                        return;
                    }
                    // Only the code is checked here; any other code, or a result that arrives
                    // after the view detaches, produces no callback at all.
                    if (result.code == 200) {
                        mView.submitSuccess();
                    }
                }));
    }
}
