/*
 * Loads one after-sale record for an order number through the model and, once a result arrives,
 * hands its data to the view.
 */
package com.calravo.shoppingcart.presenter;

import com.calravo.shoppingcart.contract.AfterSaleDetailContract;
import com.calravo.shoppingcart.model.AfterSaleDetailModel;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class AfterSaleDetailPresenter extends BasePresenter<AfterSaleDetailContract.View> implements AfterSaleDetailContract.Presenter {

    private AfterSaleDetailModel model = new AfterSaleDetailModel();

    @Override
    public void loadAfterSaleDetail(String orderNo) {
        addDisposable(model.getAfterSaleDetail(orderNo)
                .compose(new CustomTransformer<>())
                .subscribe(result -> {
                    // Checked first so a late response never touches a detached view; a non-200
                    // code or a null payload also leaves the view untouched.
                    if (!isViewAttached()){
                        return;
                    }
                    if (result.code == 200 && result.data !=null){
                        mView.fetchSuccess(result.data);
                    }
                }));
    }
}
