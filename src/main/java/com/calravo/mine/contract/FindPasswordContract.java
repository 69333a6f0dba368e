/*
 * Splits password recovery into two calls: send an SMS code to a mobile number, then submit the
 * code with a new password and a login name. Model returns raw Observables for both calls.
 */
package com.calravo.mine.contract;

import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

public interface FindPasswordContract {
    interface View extends IBaseView {
        void sendCodeSuccess();
        void findPasswordSuccess();
    }

    interface Model {

        Observable sendSms(String mobile);

        Observable forgetPassword(String code, String password, String loginName);
    }

    interface Presenter {
        void sendSms(String mobile);

        /**
         * Uses the same parameter order as Model.forgetPassword: code, password, loginName.
         */
        void findPassword(String code, String password, String loginName);
    }
}
