/*
 * Backs registration: request an SMS code, register with that code, password and login name, then
 * fetch the member record by mobile. The class holds no state, so the caller decides the order.
 */
package com.calravo.mine.model;

import com.calravo.mine.contract.RegisterContract;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.LoginUserBean;
import com.valdenex.common.bean.User;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.PhoneCode;
import com.valdenex.common.requestbean.Register;

import io.reactivex.Observable;

public class RegisterModel implements RegisterContract.Model {
    @Override
    public Observable<BaseResult> sendSms(String mobile) {
        // Passes the fixed type value "1", where the password-reset model sends "4" and the
        // code-login model sends "2".
        PhoneCode phoneCode = new PhoneCode(mobile, "1");
        return Api.get().sendSms(new BaseRequest<PhoneCode>(phoneCode));
    }

    @Override
    public Observable<BaseResult<LoginUserBean>> register(String code, String password, String loginName) {
        // Register takes code, password and login name in the same order as ForgetPassword in the
        // reset flow.
        Register register = new Register(code, password, loginName);
        return Api.get().register(new BaseRequest<Register>(register));
    }

    @Override
    public Observable<BaseResult<User>> getUserInfo(String mobile) {
        // This is the same member lookup both login models make.
        return Api.get().getLoginMemberInfo(
                new BaseRequest<String>(mobile)
        );
    }
}
