/*
 * Drives a change-of-mobile flow. sendSms requests a verification code for a phone number, and
 * modifyMobile then submits the new number together with that code. Both calls go through Api,
 * CustomTransformer and addDisposable, and their success callbacks reach the view only if it is
 * still attached.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.ModifyMobileContract;
import com.calravo.mine.model.ModifyMobileModel;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.ModifyMobile;
import com.valdenex.common.requestbean.PhoneCode;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class ModifyMobilePresenter extends BasePresenter<ModifyMobileContract.View> implements ModifyMobileContract.Presenter {
    private ModifyMobileModel model;
    public ModifyMobilePresenter() {
        model = new ModifyMobileModel();
    }
    @Override
    public void sendSms(String tel) {
        // The literal "3" is sent unchanged with every code request made by this presenter.
        PhoneCode phoneCode = new PhoneCode(tel, "3");
        addDisposable(Api.get().sendSms(new BaseRequest<>(phoneCode))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (data.code == 200) {
                        if (!isViewAttached()) return;
                        mView.sendSmsSuccess();
                    } else {
                        // Non-200 responses show the server message even after the view has
                        // detached, because the attachment check sits only inside the success
                        // branch.
                        CommonToast.showShort(data.msg);
                    }
                }));
    }

    @Override
    public void modifyMobile(String mobile, String code) {
        // ModifyMobile takes the code first and the mobile second, the reverse of this method's
        // parameter order.
        ModifyMobile modifyMobile = new ModifyMobile(code, mobile);
        addDisposable(Api.get().modifyMobile(new BaseRequest<>(modifyMobile))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    // Only a 200 response produces any feedback here; other codes end silently.
                    if (data.code == 200) {
                        if (!isViewAttached()) return;
                        mView.modifyMobileSuccess();
                    }
                }));
    }
}
