/*
 * Loads one page of RIList entries and passes them to the view on code 200, but only while the
 * view is still attached.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.RIContract;
import com.calravo.mine.requestbean.AddressInfoRequest;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.http.Api;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class RIPresenter extends BasePresenter<RIContract.View> implements RIContract.Presenter {
    @Override
    public void getItemList(int pageNum, int pageSize, int tenantID) {
        AddressInfoRequest request = new AddressInfoRequest();
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        // The request carries only pageNum and pageSize; non-200 responses are dropped and the
        // view keeps what it already showed.
        addDisposable(Api.get()
                .listReceiptInvoice(new BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()) return;
                    if (data.code == 200) mView.updateItem(data.data);
                }));
    }
}
