/*
 * Sends create, update and delete requests for one company bank account record and reports each
 * outcome to the attached view. Each method builds a request from a CompanyAccountList item, wraps
 * it in a BaseRequest, sends it through Api.get() with CustomTransformer applied, and registers
 * the subscription through addDisposable. A response code of 200 triggers the matching view
 * callback (saveSuccess, updateSuccess or deleteSuccess). Any other code shows the server message
 * as a short toast.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.CompanyAccountDetailContract;
import com.calravo.mine.requestbean.CompanyAccountRequest;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.CompanyAccountList;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class CompanyAccountDetailPresenter extends BasePresenter<CompanyAccountDetailContract.View> implements CompanyAccountDetailContract.Presenter {


    @Override
    public void saveItem(CompanyAccountList item,CompanyAuthInfo tenant) {
        // Only the bank name, number and purpose are copied into the request for a new record; no
        // id, primary flag or tenant fields are set.
        CompanyAccountRequest request = new CompanyAccountRequest();
        request.bankName = item.getBankName();
        request.bankNo = item.getBankNo();
        request.purpose = item.getPurpose();

        addDisposable(Api.get().addBank(new BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe((o -> {
                    // An exception thrown while handling the response is caught and ignored, so in
                    // that case the view gets neither a callback nor a toast.
                    try {
                        if (o.code == 200) {
                            mView.saveSuccess();
                        } else {
                            CommonToast.showShort(o.msg);
                        }
                    } catch (Exception e) {

                    }
                })));
    }

    @Override
    public void updateItem(CompanyAccountList item,CompanyAuthInfo tenant) {
        // Unlike saveItem, the update also carries the record's bankInfoId and primaryFlag, so the
        // existing entry is addressed, plus three tenant fields.
        CompanyAccountRequest request = new CompanyAccountRequest();
        request.bankName = item.getBankName();
        request.bankNo = item.getBankNo();
        request.purpose = item.getPurpose();
        request.bankInfoId = item.getBankInfoId();
        request.primaryFlag = item.getPrimaryFlag();

        request.tenantCode = tenant.getTenantCode();
        // tenantId is sent as text, so String.valueOf converts whatever getTenantId returns; for
        // example, 42 becomes "42".
        request.tenantId = String.valueOf(tenant.getTenantId());
        request.tenantScc = tenant.getTenantScc();

        addDisposable(Api.get().updateBank(new BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe((o -> {
                    try {
                        if (o.code == 200) {
                            mView.updateSuccess();
                        } else {
                            CommonToast.showShort(o.msg);
                        }
                    } catch (Exception e) {

                    }
                })));
    }

    @Override
    public void deleteItem(CompanyAccountList item) {
        // The request body is just the record id, boxed through Integer.valueOf from
        // getBankInfoId, with none of the other account fields.
        addDisposable(Api.get().deleteBank(new BaseRequest<>(Integer.valueOf(item.getBankInfoId())))
                .compose(new CustomTransformer<>())
                .subscribe((o -> {
                    try {
                        if (o.code == 200) {
                            mView.deleteSuccess();
                        } else {
                            CommonToast.showShort(o.msg);
                        }
                    } catch (Exception e) {

                    }
                })));
    }
}
