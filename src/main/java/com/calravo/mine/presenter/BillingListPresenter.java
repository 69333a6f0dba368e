/*
 * Loads one page of billing entries and gives them to the view. The update is skipped if the view
 * has detached or the code is not 200.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.BillingContract;
import com.calravo.mine.requestbean.AddressInfoRequest;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.http.Api;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class BillingListPresenter extends BasePresenter<BillingContract.View> implements BillingContract.Presenter {


    @Override
    public void getItemList(int pageNum, int pageSize, int tenantID) {
        // Billing listing reuses the address paging request type and sets only the page number and
        // size.
        AddressInfoRequest billingRequest = new AddressInfoRequest();
        billingRequest.pageNum = pageNum;
        billingRequest.pageSize = pageSize;
        addDisposable(Api.get().listBilling(new BaseRequest<AddressInfoRequest>(billingRequest))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    // The reply may arrive after the view detaches, so the callback returns before
                    // touching mView.
                    if (!isViewAttached()) {
                        return;
                    }
                    if (data.code == 200) {
                        mView.updateItem(data.data);
                    }
                })
        );
    }
}
