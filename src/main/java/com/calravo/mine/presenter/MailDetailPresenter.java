/*
 * Sends add, update and delete requests for a MailList entry and reports each outcome to the
 * attached MailDetailContract.View. Each method wraps its payload in a BaseRequest, passes the
 * call through CustomTransformer, and registers the subscription with addDisposable so
 * BasePresenter can manage it. A response code of 200 triggers the matching success callback on
 * the view; any other code shows the server's msg as a short toast.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.MailDetailContract;
import com.calravo.mine.requestbean.MailRequest;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.MailList;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class MailDetailPresenter extends BasePresenter<MailDetailContract.View> implements MailDetailContract.Presenter {


    @Override
    public void saveMail(MailList item, CompanyAuthInfo tenant) {
        // No mail id is sent, so this request carries only the address, note and the tenant id
        // taken from CompanyAuthInfo.
        MailRequest request = new MailRequest(item.getMailAddress(), item.getMailNote(), tenant.getTenantId());
        addDisposable(Api.get()
                .addMail(new BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    try {
                        if (o.code == 200) {
                            mView.saveSuccess();

                        } else {
                            CommonToast.showShort(o.msg);
                        }
                    } catch (Exception e) {

                    }
                }));
    }

    @Override
    public void updateMail(MailList item, CompanyAuthInfo tenant) {
        // Update differs from save only in adding the mail id, parsed with Integer.valueOf; a
        // value that is not a decimal integer throws NumberFormatException here, before any
        // request is built, while "12" becomes 12.
        MailRequest request = new MailRequest(item.getMailAddress(), item.getMailNote(), tenant.getTenantId(),
                Integer.valueOf(item.getMailInfoId()));
        addDisposable(Api.get()
                .updateMail(new BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    try {
                        if (o.code == 200) {
                            mView.updateSuccess();
                        } else {
                            CommonToast.showShort(o.msg);
                        }
                    } catch (Exception e) {
                    }
                }));
    }

    @Override
    public void deleteMail(MailList item) {
        // Delete needs only the numeric mail id, which is the entire BaseRequest body.
        addDisposable(Api.get()
                .deleteMail(new BaseRequest<>(Integer.valueOf(item.getMailInfoId())))
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    try {
                        if (o.code == 200) {
                            mView.deleteSuccess();
                        } else {
                            CommonToast.showShort(o.msg);
                        }
                    } catch (Exception e) {
                    }
                }));
    }
}
