/*
 * Covers registration in two steps: send an SMS to a mobile number, then register with the code, a
 * password and the phone. Model.register yields a BaseResult wrapping LoginUserBean, while sendSms
 * and getUserInfo return raw Observables.
 */
package com.calravo.mine.contract;

import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.LoginUserBean;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

public interface RegisterContract {
    interface View extends IBaseView {
        void sendCodeSuccess();

        void sendCodeFaild();

        void registerSuccess();

        void registerFaild();

        void showDialog();

        void dismissDialog();
    }

    interface Model {
        Observable sendSms(String mobile);

        Observable<BaseResult<LoginUserBean>> register(String code, String password, String loginName);

        Observable getUserInfo(String mobile);
    }

    interface Presenter {
        void sendSms(String mobile);

        /**
         * phone sits in the same position as loginName in Model.register, after code and password.
         */
        void register(String code, String password, String phone);
    }
}
