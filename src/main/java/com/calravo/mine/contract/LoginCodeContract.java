/*
 * Covers logging in with an SMS code: the presenter sends a code to a mobile number, then logs in
 * with the code and that number. Model.login yields a BaseResult of LoginUserBean, while sendSms
 * and getUserInfo return raw Observables.
 */
package com.calravo.mine.contract;

import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.LoginUserBean;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

public interface LoginCodeContract {

    interface View extends IBaseView {
        void sendCodeSuccess();

        void sendCodeFailed();

        void loginSuccess();

        void loginFailed();

        void showDialog();

        void dismissDialog();
    }

    interface Model {
        Observable sendSms(String mobile);

        Observable<BaseResult<LoginUserBean>> login(String code, String loginName);

        Observable getUserInfo(String mobile);
    }

    interface Presenter {
        void sendSms(String mobile);

        /**
         * The parameter is called mobile here but loginName in Model.login; code comes first in
         * both methods.
         */
        void login(String code, String mobile);
    }
}
