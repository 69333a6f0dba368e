/*
 * Save and update take a CompanyAccountList with a CompanyAuthInfo, while delete takes only the
 * item. The view has saveSuccess, updateSuccess and deleteSuccess callbacks, and Model is empty.
 */
package com.calravo.mine.contract;

import com.valdenex.common.bean.CompanyAccountList;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.core.basemvp.IBaseView;

public interface CompanyAccountDetailContract {
    interface View extends IBaseView {
        void saveSuccess();
        void updateSuccess();
        void deleteSuccess();
    }

    interface Model {

    }

    interface Presenter {
        void saveItem(CompanyAccountList item, CompanyAuthInfo companyAuthInfo);
        void updateItem(CompanyAccountList item, CompanyAuthInfo companyAuthInfo);
        void deleteItem(CompanyAccountList item);
    }
}
