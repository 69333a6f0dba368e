/*
 * Fetches the detail of one group by its number and passes the payload to the view. It does so
 * only when the view is still attached and the response code is 200, and other responses produce
 * no callback.
 */
package com.calravo.home.presenter;

import com.calravo.home.contract.MyGroupDetailContract;
import com.calravo.home.model.MyGroupDetailModel;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class MyGroupDetailPresenter extends BasePresenter<MyGroupDetailContract.View> implements MyGroupDetailContract.Presenter {
    private MyGroupDetailModel model = new MyGroupDetailModel();

    @Override
    public void getGroupDetail(String groupNo) {
        addDisposable(model.getGroupDetail(groupNo)
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (o.code == 200 && o.data != null) {
                       mView.getDataSuccess(o.data);
                    }
                }));
    }
}
