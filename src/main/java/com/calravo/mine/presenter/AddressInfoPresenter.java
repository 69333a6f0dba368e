/*
 * Loads one page of delivery addresses through AddressInfoModel and passes the returned data to
 * the view.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.AddressInfoContract;
import com.calravo.mine.model.AddressInfoModel;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class AddressInfoPresenter extends BasePresenter<AddressInfoContract.View> implements AddressInfoContract.Presenter {
    /**
     * One model instance lives as long as the presenter, and the model itself holds no state.
     */
    private AddressInfoModel model = new AddressInfoModel();

    @Override
    public void getAddressList(int pageNum, int pageSize) {
        addDisposable(model.getAddressList(pageNum, pageSize)
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    // The reply can arrive after the view has detached, so the callback returns
                    // early instead of touching mView.
                    if (!isViewAttached()) {
                        return;
                    }
                    // Responses with any code other than 200 leave the view unchanged.
                    if (data.code == 200) {
                        mView.updateAddress(data.data);
                    }
                })
        );
    }

}
