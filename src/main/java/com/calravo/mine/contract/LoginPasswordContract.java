/*
 * The presenter's login passes a phone and a password, in the same order as Model.login. The view
 * has loginSuccess plus showDialog and dismissDialog, and Model also offers getUserInfo, keyed by
 * mobile.
 */
package com.calravo.mine.contract;

import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.LoginUserBean;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

public interface LoginPasswordContract {
    interface View extends IBaseView {
        void loginSuccess();

        void showDialog();

        void dismissDialog();
    }

    interface Model {
        Observable getUserInfo(String mobile);

        /**
         * Typed to LoginUserBean; getUserInfo stays a raw Observable.
         */
        Observable<BaseResult<LoginUserBean>> login(String phone, String password);
    }

    interface Presenter {
        void login(String phone, String password);
    }
}
