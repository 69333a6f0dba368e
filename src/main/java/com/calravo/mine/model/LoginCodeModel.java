/*
 * Backs login by SMS code with three calls: request a code, log in with that code and the login
 * name, and fetch the member record for a mobile number. The class keeps no state, so the order of
 * calls is up to the caller.
 */
package com.calravo.mine.model;

import com.calravo.mine.contract.LoginCodeContract;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.LoginUserBean;
import com.valdenex.common.bean.User;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.Login;
import com.valdenex.common.requestbean.PhoneCode;

import io.reactivex.Observable;

public class LoginCodeModel implements LoginCodeContract.Model {
    @Override
    public Observable<BaseResult> sendSms(String mobile) {
        // Sends the fixed type value "2" along with the mobile number.
        PhoneCode phoneCode = new PhoneCode(mobile, "2");
        return Api.get().sendSms(new BaseRequest<PhoneCode>(phoneCode));
    }

    @Override
    public Observable<BaseResult<LoginUserBean>> login(String code, String loginName) {
        // Login is filled in as code, login name, "2" and then an empty string. LoginPasswordModel
        // puts the password in that last slot and passes "1" with an empty code.
        Login login = new Login(code, loginName, "2", "");
        return Api.get().login(new BaseRequest<Login>(login));
    }

    @Override
    public Observable<BaseResult<User>> getUserInfo(String mobile) {
        // The bare mobile string is the whole request payload.
        return Api.get().getLoginMemberInfo(
                new BaseRequest<String>(mobile)
        );
    }
}
