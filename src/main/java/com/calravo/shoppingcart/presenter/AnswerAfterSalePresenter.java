/*
 * Sends a reply to an after-sale request, along with the order number and the new after-sale
 * status, and signals the view on a 200 response.
 */
package com.calravo.shoppingcart.presenter;

import com.calravo.shoppingcart.contract.AnswerAfterSaleContract;
import com.calravo.shoppingcart.model.AnswerAfterSaleModel;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class AnswerAfterSalePresenter extends BasePresenter<AnswerAfterSaleContract.View> implements AnswerAfterSaleContract.Presenter {

    private AnswerAfterSaleModel model = new AnswerAfterSaleModel();

    @Override
    public void submitAnswer(String orderNo, String afterSaleStatus, String answer) {
        addDisposable(model.submitAnswer(orderNo, afterSaleStatus, answer)
                .compose(new CustomTransformer<>())
                .subscribe(result -> {
                    // Responses that arrive after the view detaches are ignored, and a non-200
                    // code is also silent because the view has no failure callback.
                    if (!isViewAttached()) {
                        return;
                    }
                    if (result.code == 200) {
                        mView.submitSuccess();
                    }
                }));
    }
}
