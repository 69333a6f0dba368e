/*
 * The presenter logs out, changes the name, sex or avatar, and uploads a File. The view has
 * uploadSuccess with a url, logoutSuccess and modifyFailed, and Model is empty.
 */
package com.calravo.mine.contract;

import com.valdenex.core.basemvp.IBaseView;

import java.io.File;

public interface UserSettingContract {
    interface View extends IBaseView {
        void uploadSuccess(String url);

        void logoutSuccess();

        void modifyFailed();
    }

    interface Model {

    }

    interface Presenter {

        void logout();

        void modifyName(String name);

        void modifySex(String sex);

        void modifyAvatar(String avatar);

        void uploadFile(File file);
    }
}
