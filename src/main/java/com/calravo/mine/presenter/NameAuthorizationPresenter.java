/*
 * Handles personal and company authorization. uploadFile sends one file as multipart and returns
 * its URL tagged with isFront, so the view can collect both the front and back URLs before passing
 * them to auth. nameAuthorizationSubmit builds its request from the given Tenant and from the
 * logged-in user held by UserManager. getInfo makes no request and passes the given item straight
 * back to the view.
 */
package com.calravo.mine.presenter;

import android.text.TextUtils;

import com.calravo.mine.contract.NameAuthorizationContract;
import com.calravo.mine.model.NameAuthorizationModel;
import com.valdenex.common.UserManager;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.Tenant;
import com.valdenex.common.bean.User;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.NameAuthorizationRequest;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NameAuthorizationPresenter extends BasePresenter<NameAuthorizationContract.View> implements NameAuthorizationContract.Presenter {
    private NameAuthorizationModel model;

    public NameAuthorizationPresenter() {
        model = new NameAuthorizationModel();
    }


    @Override
    public void uploadFile(boolean isFront, File file) {
        // The body uses the multipart/form-data media type from MultipartBody.FORM; "file" is the
        // form field name the upload endpoint receives.
        RequestBody requestBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
        /*字段名，文件名，文件内容*/
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        addDisposable(Api.get().upload(body)
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()) return;
                    if (data.code == 200) {

                        // The lambda captures isFront, so each returned URL is matched to the side
                        // that was uploaded, even when two uploads are in flight at once.
                        mView.uploadSuccess(isFront, data.data.getUrl());
                    } else {
                        // On failure a fixed toast text is shown instead of the server msg.
                        CommonToast.showShort("上传失败");
                    }
                }));
    }

    @Override
    public void getInfo(CompanyAuthInfo item) {
        mView.getInfoSuccess(item);
    }

    @Override
    public void auth(String name, String cardNo, String frontUrl, String backUrl, String mobile) {
        // The two photo URLs go into certificatePhoto1 (front) and certificatePhoto2 (back); the
        // mobile travels in the same request.
        NameAuthorizationRequest request = new NameAuthorizationRequest();
        request.userName = name;
        request.certificateNumber = cardNo;
        request.certificatePhoto1 = frontUrl;
        request.certificatePhoto2 = backUrl;
        request.mobile = mobile;
        addDisposable(model.auth(request)
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()) return;
                    if (data.code == 200) {
                        mView.authSuccess();
                    } else {
                        CommonToast.showShort(data.msg);
                    }
                }));
    }

    @Override
    public void nameAuthorizationSubmit(Tenant tenant, String beizhu) {
        // getUser() is used without a null check, so a user must be logged in before this is
        // called.
        User user = UserManager.getInstance().getUser();
        NameAuthorizationRequest request = new NameAuthorizationRequest();
        request.tenantName = tenant.getTenantName();
        // An empty or null beizhu is sent as "", so the note is never null.
        request.note = TextUtils.isEmpty(beizhu) ? "" : beizhu;
        request.tenantCode = tenant.getTenantCode();
        request.tenantId = tenant.getTenantId();
        // Both name and tenantName carry the tenant name.
        request.name = tenant.getTenantName();
        request.tenantScc = tenant.getTenantScc();
        request.userMobile = user.getMobile();
        request.userName = user.getUserName();
        addDisposable(model.nameAuthorizationSubmit(request)
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()) return;
                    if (data.code == 200) {
                        mView.authSuccessNew();
                    } else {
                        CommonToast.showShort(data.msg);
                    }
                }));
    }
}
