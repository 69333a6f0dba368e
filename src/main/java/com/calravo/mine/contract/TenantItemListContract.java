/*
 * The presenter leaves a tenant given its CompanyAuthInfo and changes the default or own tenant by
 * int id. The view declares no callback named for changeMyTenant.
 */
package com.calravo.mine.contract;

import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.core.basemvp.IBaseView;

public interface TenantItemListContract {
    interface View extends IBaseView {
        void outSuccess();
        void setDefaultSuccess();
    }

    interface Model {

    }

    interface Presenter {
        void outUser(CompanyAuthInfo company);
        void changeDefaultTenant(int id);
        void changeMyTenant(int id);
    }


}
