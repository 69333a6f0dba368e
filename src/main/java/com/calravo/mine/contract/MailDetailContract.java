/*
 * Save and update take a MailList with a CompanyAuthInfo, while delete takes only the MailList.
 * The view has saveSuccess, updateSuccess and deleteSuccess callbacks, and Model is empty.
 */
package com.calravo.mine.contract;

import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.MailList;
import com.valdenex.core.basemvp.IBaseView;

public interface MailDetailContract {
    interface View extends IBaseView {
        void saveSuccess();
        void updateSuccess();
        void deleteSuccess();
    }

    interface Model {

    }

    interface Presenter {
        void saveMail(MailList mailList, CompanyAuthInfo companyAuthInfo);
        void updateMail(MailList mailList, CompanyAuthInfo companyAuthInfo);
        void deleteMail(MailList mailList);
    }
}
