/*
 * Manages the user's membership in tenants: making one the default, leaving one, and switching the
 * current one. outUser picks an endpoint by comparing the logged-in user's id with the tenant's
 * admin id, sending the admin to abortAdmin and any other member to signOut; both report
 * outSuccess on code 200. changeDefaultTenant shows a fixed confirmation toast and calls
 * setDefaultSuccess. changeMyTenant sends the switch request, and its response triggers no view
 * callback or toast.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.TenantItemListContract;
import com.valdenex.common.UserManager;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.User;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.CompanyAuthorizationRequest;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class TenantItemListPresenter extends BasePresenter<TenantItemListContract.View> implements TenantItemListContract.Presenter {
    /**
     * 设置默认租户
     *
     * @param tenantID 租户ID
     */
    @Override
    public void changeDefaultTenant(int tenantID) {
        // The request body is the bare tenant id.
        addDisposable(Api.get()
                .changeDefaultTenant(new BaseRequest<>(tenantID))
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    try {
                        if (o.code == 200) {
                            CommonToast.showShort("设置默认成功");
                            mView.setDefaultSuccess();
                        } else {
                            CommonToast.showShort(o.msg);
                        }
                    } catch (Exception e) {
                    }
                }));
    }

    /**
     * 退出租户
     */
    @Override
    public void outUser(CompanyAuthInfo tenant) {
        // A null tenant shows a fixed error toast and returns before any user lookup or request.
        if (tenant == null) {
            CommonToast.showShort("退出失败，请稍候再试！");
            return;
        }
        User user = UserManager.getInstance().getUser();
        CompanyAuthorizationRequest request = new CompanyAuthorizationRequest();
        request.tenantId = tenant.getTenantId();
        request.tenantCode = tenant.getTenantCode();
        request.tenantName = tenant.getTenantName();
        request.tenantScc = tenant.getTenantScc();
        // The admin id is parsed with Integer.valueOf before comparison. For example, user id 42
        // against admin id "42" takes the abortAdmin branch, and any other id takes signOut.
        if (user.getUserId() == Integer.valueOf(tenant.getAdminId())) {
            // Both branches send the same request and handle the response the same way; only the
            // endpoint differs.
            addDisposable(Api.get().abortAdmin(new BaseRequest<>(request))
                    .compose(new CustomTransformer<>())
                    .subscribe(o -> {
                        try {
                            if (o.code == 200) {
                                mView.outSuccess();
                            } else {
                                CommonToast.showShort(o.msg);
                            }
                        } catch (Exception e) {
                        }
                    }));
        } else {
            addDisposable(Api.get().signOut(new BaseRequest<>(request))
                    .compose(new CustomTransformer<>())
                    .subscribe(o -> {
                        try {
                            if (o.code == 200) {
                                mView.outSuccess();
                            } else {
                                CommonToast.showShort(o.msg);
                            }
                        } catch (Exception e) {
                        }
                    }));
        }
    }

    @Override
    public void changeMyTenant(int tenantID) {
        addDisposable(Api.get().changeMyTenant(new BaseRequest<>(Integer.valueOf(tenantID)))
                .compose(new CustomTransformer<>())
                .subscribe(result -> {
                    int code = result.code;
                }));
    }

}
