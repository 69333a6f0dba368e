/*
 * Backs password login and the follow-up member lookup. Each is a single Api call returned as an
 * Observable, and no state is kept between them.
 */
package com.calravo.mine.model;

import com.calravo.mine.contract.LoginPasswordContract;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.LoginUserBean;
import com.valdenex.common.bean.User;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.Login;

import io.reactivex.Observable;

public class LoginPasswordModel implements LoginPasswordContract.Model {
    @Override
    public Observable<BaseResult<LoginUserBean>> login(String loginName, String password) {
        // The arguments mirror LoginCodeModel: an empty code, the login name, "1", then the
        // password where the code flow sends an empty string.
        Login login = new Login("", loginName, "1", password);
        return Api.get().login(new BaseRequest<Login>(login));
    }

    @Override
    public Observable<BaseResult<User>> getUserInfo(String mobile) {
        return Api.get().getLoginMemberInfo(
                new BaseRequest<String>(mobile)
        );
    }
}
