/*
 * The presenter requests Billing pages by page, page size and an int type, and the view receives a
 * Billing through updateItem.
 */
package com.calravo.mine.contract;

import com.valdenex.common.bean.Billing;
import com.valdenex.core.basemvp.IBaseView;

public interface BillingContract {
    interface View extends IBaseView {
        void updateItem(Billing billing);
    }

    interface Model {

    }

    interface Presenter {
        void getItemList(int page, int pageSize, int type);
    }
}
