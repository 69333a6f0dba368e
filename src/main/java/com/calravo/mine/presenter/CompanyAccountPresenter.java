/*
 * Requests one page of bank accounts for a tenant and hands the result to the view. getItemList
 * fills a paging request with the page number, size and tenant id and sends it through
 * Api.get().listBank. On code 200 it casts the payload to CompanyAccount and passes it to
 * updateItem.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.CompanyAccountContract;
import com.calravo.mine.requestbean.AddressInfoRequest;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.CompanyAccount;
import com.valdenex.common.http.Api;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class CompanyAccountPresenter extends BasePresenter<CompanyAccountContract.View> implements CompanyAccountContract.Presenter {


    @Override
    public void getItemList(int pageNum, int pageSize,int tenantID) {
        // The paging and tenant fields come from AddressInfoRequest, which serves here as the bank
        // list request.
        AddressInfoRequest request = new AddressInfoRequest();
        request.pageNum = pageNum;
        request.pageSize = pageSize;

        request.tenantId = tenantID;

        addDisposable(Api.get().listBank(new BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    // A response that arrives after the view has detached is dropped; non-200
                    // codes are also dropped, with no toast.
                    if (!isViewAttached()) return;
                    if (data.code == 200) {
                        mView.updateItem((CompanyAccount) data.data);
                    }
                }));
    }

}
