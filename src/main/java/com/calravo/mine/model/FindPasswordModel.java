/*
 * Supplies the two server calls of a password reset: sending an SMS code to a mobile number, then
 * submitting that code with the new password and login name. Both return the Api Observable
 * untouched.
 */
package com.calravo.mine.model;

import com.calravo.mine.contract.FindPasswordContract;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.ForgetPassword;
import com.valdenex.common.requestbean.PhoneCode;

import io.reactivex.Observable;

public class FindPasswordModel implements FindPasswordContract.Model {
    @Override
    public Observable<BaseResult> sendSms(String mobile) {
        // This model always passes the fixed type value "4" to the shared sendSms endpoint. The
        // code-login and register models pass "2" and "1".
        PhoneCode phoneCode = new PhoneCode(mobile, "4");
        return Api.get().sendSms(new BaseRequest<PhoneCode>(phoneCode));
    }

    @Override
    public Observable<BaseResult> forgetPassword(String code, String password, String loginName) {
        ForgetPassword forgetPassword = new ForgetPassword(code, password, loginName);
        return Api.get().forgetPassword(new BaseRequest<ForgetPassword>(forgetPassword));
    }
}
