/*
 * Save and update take an RIList with a CompanyAuthInfo, while delete takes only the RIList. The
 * view has saveSuccess, updateSuccess and deleteSuccess callbacks, and Model is empty.
 */
package com.calravo.mine.contract;

import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.RIList;
import com.valdenex.core.basemvp.IBaseView;

public interface RIDetailContract {
    interface View extends IBaseView {
        void saveSuccess();
        void updateSuccess();
        void deleteSuccess();
    }

    interface Model {

    }

    interface Presenter {
        void saveItem(RIList riList, CompanyAuthInfo companyAuthInfo);
        void updateItem(RIList riList, CompanyAuthInfo companyAuthInfo);
        void deleteItem(RIList riList);
    }
}
