/*
 * Logs in with an SMS code in two chained requests. login shows a progress dialog and sends the
 * code and mobile. On success it passes the returned LoginUserBean to getUserInfo, which fetches
 * the full User by mobile and fills in the id, token, tenant id and credit code from the login
 * response. getUserInfo then saves the user in UserManager and tells the view. sendSms requests
 * the code.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.LoginCodeContract;
import com.calravo.mine.model.LoginCodeModel;
import com.valdenex.common.UserChainManager;
import com.valdenex.common.UserManager;
import com.valdenex.common.bean.LoginUserBean;
import com.valdenex.common.bean.User;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class LoginCodePresenter extends BasePresenter<LoginCodeContract.View> implements LoginCodeContract.Presenter {
    private LoginCodeModel model = new LoginCodeModel();


    @Override
    public void sendSms(String mobile) {
        addDisposable(model.sendSms(mobile).compose(new CustomTransformer<>())
            .subscribe(data -> {
                    if (!isViewAttached()) return;
                    if (data.code == 200) {
                        mView.sendCodeSuccess();
                    }
                }
            )
        );
    }

    @Override
    public void login(String code, final String mobile) {
        // The dialog is dismissed only in the response handler, and only while the view is
        // attached.
        mView.showDialog();
        addDisposable(model.login(code,mobile).compose(new CustomTransformer<>())
            .subscribe(data -> {
                    if (!isViewAttached()) return;
                    mView.dismissDialog();
                    if (data.code == 200 && data.data!=null) {
                        // The user id, tenant id, credit code and token are carried from the login
                        // response into getUserInfo, which completes the fetched profile with
                        // them.
                        getUserInfo(((LoginUserBean) data.data).getCreditCode(), mobile, ((LoginUserBean) data.data).getTenantId(), ((LoginUserBean) data.data).getUserId(),(LoginUserBean) data.data);
                        // UserChainManager records the mobile with a fixed password string. This
                        // runs right after getUserInfo is started, not after it completes.
                        UserChainManager.getInstance().saveUserChainByPhoneAndPsd(mobile,"123456");
                    }
                    else{
                        CommonToast.showShort(data.msg);
                    }
                }
            )

        );
    }

    private void getUserInfo(final String creditCode, final String mobile, final int tenantId, final int userId,final LoginUserBean tempUser){
        addDisposable(model.getUserInfo(mobile).compose(new CustomTransformer<>())
            .subscribe(data -> {
                if (!isViewAttached()) return;
                // If the profile request fails, nothing is saved and loginSuccess never fires,
                // even though the user chain was already stored.
                if (data.code == 200 && data.data!=null) {
                    User user = (User) data.data;
                    user.setUserId(userId);
                    user.setToken(tempUser.getToken());
                    // saveUser runs first, and the tenant id and credit code are then set on the
                    // stored user through getUser.
                    UserManager.getInstance().saveUser(user);
                    UserManager.getInstance().getUser().setTenantId(tenantId);
                    UserManager.getInstance().getUser().setCreditCode(creditCode);
                    mView.loginSuccess();
                }

            })
        );
    }
}
