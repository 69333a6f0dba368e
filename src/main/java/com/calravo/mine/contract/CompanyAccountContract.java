/*
 * The presenter requests CompanyAccount pages by page, page size and type, and the view receives a
 * CompanyAccount through updateItem.
 */
package com.calravo.mine.contract;

import com.valdenex.common.bean.CompanyAccount;
import com.valdenex.core.basemvp.IBaseView;

public interface CompanyAccountContract {
    interface View extends IBaseView {
        void updateItem(CompanyAccount accountTenant);
    }

    interface Model {

    }

    interface Presenter {
        void getItemList(int page, int pageSize, int type);
    }
}
