/*
 * The presenter saves or updates a BillingList together with a CompanyAuthInfo, and it uploads a
 * File tagged with an int type. The view has saveSuccess and updateSuccess, and its
 * uploadSuccessNew receives a url alongside an int type.
 */
package com.calravo.mine.contract;

import com.valdenex.common.bean.BillingList;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.core.basemvp.IBaseView;

import java.io.File;

public interface BillingDetailContract {
    interface View extends IBaseView {
        void saveSuccess();

        void updateSuccess();
        void uploadSuccessNew(String url, int type);
    }

    interface Model {

    }

    interface Presenter {
        void saveItem(BillingList item, CompanyAuthInfo companyAuthInfo);

        void updateItem(BillingList item, CompanyAuthInfo companyAuthInfo);
        void uploadFileNew(File file, int type);
    }
}
