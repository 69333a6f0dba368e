/*
 * Runs sign-up. sendSms requests a code for a mobile number, register creates the account, and on
 * success getUserInfo fetches the full profile and stores it in UserManager. register shows a
 * dialog before the request and dismisses it when a response arrives while the view is attached.
 * After a successful registration the phone and password are also saved through UserChainManager.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.RegisterContract;
import com.calravo.mine.model.RegisterModel;
import com.valdenex.common.UserChainManager;
import com.valdenex.common.UserManager;
import com.valdenex.common.bean.LoginUserBean;
import com.valdenex.common.bean.User;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {
    private RegisterModel model;

    public RegisterPresenter() {
        model = new RegisterModel();
    }

    @Override
    public void sendSms(String mobile) {
        addDisposable(model.sendSms(mobile)
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()) return;
                    if (data.code == 200) {
                        mView.sendCodeSuccess();
                    } else {
                        CommonToast.showShort(data.msg);
                    }
                }));
    }

    @Override
    public void register(String code,String password,String phone) {
        mView.showDialog();
        addDisposable(model.register(code,password,phone)
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()) return;
                    mView.dismissDialog();
                    if (data.code == 200 && data.data != null) {
                        // getUserInfo runs asynchronously, so registerSuccess fires before the
                        // profile is saved; code reacting to registerSuccess cannot rely on
                        // UserManager already holding the new user.
                        getUserInfo(data.data.getCreditCode(),phone,data.data.getTenantId(),data.data.getUserId(),data.data);
                        // The credentials are saved right away, whether or not the later profile
                        // fetch succeeds.
                        UserChainManager.getInstance().saveUserChainByPhoneAndPsd(phone,password);
                        mView.registerSuccess();
                    } else {
                        CommonToast.showShort(data.msg);
                    }
                }));
    }

    /**
     * Merges the fetched User with values from registration: userId comes from the arguments, the
     * token from tempUser, and tenantId and creditCode are set after saving.
     */
    private void getUserInfo(String creditCode, String mobile,int tenantId,int userId,LoginUserBean tempUser) {
        addDisposable(model.getUserInfo(mobile)
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()) return;
                    if (data.code == 200 && data.data != null) {
                        User user = data.data;
                        user.setUserId(userId);
                        user.setToken(tempUser.getToken());
                        // Order matters here: saveUser runs first, and the tenantId and creditCode
                        // setters then act on whatever object getUser() returns.
                        UserManager.getInstance().saveUser(user);
                        UserManager.getInstance().getUser().setTenantId(tenantId);
                        UserManager.getInstance().getUser().setCreditCode(creditCode);
                    }
                }));
    }

}
