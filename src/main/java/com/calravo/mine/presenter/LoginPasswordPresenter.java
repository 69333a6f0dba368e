/*
 * Logs in with a login name and password, then loads and stores the user's profile. login shows a
 * dialog, posts the credentials through LoginPasswordModel, and on success starts getUserInfo with
 * values taken from the LoginUserBean. getUserInfo fetches the User by login name, fills in the
 * id, token, tenant id and credit code, saves it in UserManager and calls loginSuccess.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.LoginPasswordContract;
import com.calravo.mine.model.LoginPasswordModel;
import com.valdenex.common.UserChainManager;
import com.valdenex.common.UserManager;
import com.valdenex.common.bean.LoginUserBean;
import com.valdenex.common.bean.User;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class LoginPasswordPresenter extends BasePresenter<LoginPasswordContract.View> implements LoginPasswordContract.Presenter {
    private LoginPasswordModel model = new LoginPasswordModel();


    @Override
    public void login(final String loginName, final String password) {
        mView.showDialog();
        addDisposable(model.login(loginName, password).compose(new CustomTransformer<>())
            .subscribe(data -> {
            if (!isViewAttached()) return;
            mView.dismissDialog();
            if (data.code == 200 && data.data!=null) {
                getUserInfo(((LoginUserBean) data.data).getCreditCode(), loginName, ((LoginUserBean) data.data).getTenantId(), ((LoginUserBean) data.data).getUserId(), (LoginUserBean) data.data);
                // The entered login name and password are stored in UserChainManager as soon as
                // login succeeds, before the profile request finishes.
                UserChainManager.getInstance().saveUserChainByPhoneAndPsd(loginName,password);
            }
            else{
                // A failed login still closes the dialog, because dismissDialog runs before the
                // code check.
                CommonToast.showShort(data.msg);
            }
        })
        );
    }

    private void getUserInfo(final String creditCode, final String loginName, final int tenantId, final int userId, final LoginUserBean tempUser){
        addDisposable(model.getUserInfo(loginName).compose(new CustomTransformer<>())
            .subscribe(data -> {
                if (!isViewAttached()) return;
                // A failed profile fetch leaves no user saved and makes no loginSuccess call,
                // while the dialog is already closed.
                if (data.code == 200 && data.data!=null) {
                    User user = (User) data.data;
                    user.setUserId(userId);
                    user.setToken(tempUser.getToken());
                    UserManager.getInstance().saveUser(user);
                    UserManager.getInstance().getUser().setTenantId(tenantId);
                    UserManager.getInstance().getUser().setCreditCode(creditCode);
                    mView.loginSuccess();
                }

            })
        );
    }
}
