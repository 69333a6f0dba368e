/*
 * Loads one page of mail entries for a tenant and hands them to the view. The request carries
 * pageNum, pageSize and tenantId. The result reaches the view only while it is still attached and
 * only on code 200, so any other code leaves the view unchanged.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.MailContract;
import com.calravo.mine.requestbean.AddressInfoRequest;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.http.Api;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class MailPresenter extends BasePresenter<MailContract.View> implements MailContract.Presenter {
    @Override
    public void getMailList(int pageNum, int pageSize, int tenantID) {
        AddressInfoRequest request = new AddressInfoRequest();
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        request.tenantId = tenantID;
        addDisposable(Api.get()
                .listMail(new BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()) return;
                    if (data.code == 200) mView.updateMail(data.data);
                }));
    }
}
