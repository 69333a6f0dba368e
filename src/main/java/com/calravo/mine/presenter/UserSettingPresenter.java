/*
 * Runs the account-settings network calls for a view: uploading a file, logging out, and changing
 * the user's name, avatar or sex. Each call goes through Api.get(), is composed with
 * CustomTransformer, and has its subscription handed to addDisposable. Each profile edit first
 * writes the new value into the cached user from UserManager. It then sends a ModifyUserInfo that
 * carries only that one field. Results reach mView only while isViewAttached() is true.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.UserSettingContract;
import com.calravo.mine.model.UserSettingModel;
import com.valdenex.common.UserManager;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.ModifyUserInfo;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserSettingPresenter extends BasePresenter<UserSettingContract.View> implements UserSettingContract.Presenter {
    private UserSettingModel model = new UserSettingModel();

    @Override
    public void uploadFile(File file) {
        // The request body takes its content type from MultipartBody.FORM and the whole file as
        // content. The server receives it under the form field name "file", with the file's own
        // name.
        RequestBody requestFile = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        addDisposable(Api.get().upload(body)
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()) return;
                    // Only code 200 passes a URL to the view; any other code is dropped with no
                    // callback.
                    if (data.code == 200) {
                        mView.uploadSuccess(data.data.getUrl());
                    }
                }));
    }

    @Override
    public void logout() {
        addDisposable(Api.get().logout(new BaseRequest<>())
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    // Either 200 or 100101 counts as success. The local session is cleared before
                    // the attachment check, so it is cleared even if the screen has already gone.
                    if (data.code == 200 || data.code == 100101) {
                        UserManager.getInstance().logout();
                        if (!isViewAttached()) return;
                        mView.logoutSuccess();
                    }
                }));
    }

    @Override
    public void modifyName(String userName) {
        // The cached user changes before the request is sent. A non-200 reply only calls
        // modifyFailed, so the cached user keeps the new value.
        UserManager.getInstance().getUser().setUserName(userName);
        addDisposable(Api.get().modifyInfo(new BaseRequest<>(new ModifyUserInfo()
                .setUserName(userName)))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if(data.code != 200){
                        if (!isViewAttached()) return;
                        mView.modifyFailed();
                    }
                }));
    }

    @Override
    public void modifyAvatar(String imgUrl) {
        UserManager.getInstance().getUser().setAvatar(imgUrl);
        addDisposable(Api.get().modifyInfo(new BaseRequest<>(new ModifyUserInfo()
                .setAvatar(imgUrl)))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if(data.code != 200){
                        if (!isViewAttached()) return;
                        mView.modifyFailed();
                    }
                }));
    }

    @Override
    public void modifySex(String sex) {
        UserManager.getInstance().getUser().setSex(sex);
        addDisposable(Api.get().modifyInfo(new BaseRequest<>(new ModifyUserInfo()
                .setSex(sex)))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if(data.code != 200){
                        if (!isViewAttached()) return;
                        mView.modifyFailed();
                    }
                }));
    }

}
