/*
 * Resets a forgotten password through FindPasswordModel. sendSms requests a code for a mobile
 * number, and findPassword submits a code together with the new password and the login name. Each
 * success notifies the view. Non-200 responses, and responses that arrive after the view detaches,
 * produce no callback.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.FindPasswordContract;
import com.calravo.mine.model.FindPasswordModel;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class FindPasswordPresenter extends BasePresenter<FindPasswordContract.View> implements FindPasswordContract.Presenter {
    private FindPasswordModel model = new FindPasswordModel();


    @Override
    public void sendSms(String mobile) {
        addDisposable(model.sendSms(mobile).compose(new CustomTransformer<>())
            .subscribe(data -> {
                    // A failed code request shows no toast and gives no callback, so the view
                    // hears nothing.
                    if (!isViewAttached()) return;
                    if (data.code == 200) {
                        mView.sendCodeSuccess();
                    }
                }
            )
        );
    }

    @Override
    public void findPassword(String code, String password,String loginName) {
        addDisposable(model.forgetPassword(code,password,loginName).compose(new CustomTransformer<>())
            .subscribe(data -> {
                    if (!isViewAttached()) return;
                    if (data.code == 200) {
                        mView.findPasswordSuccess();
                    }
                }
            )
        );
    }
}
