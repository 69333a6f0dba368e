/*
 * The presenter requests RI pages by page, page size and int type, and the view receives an RI
 * through updateItem.
 */
package com.calravo.mine.contract;

import com.valdenex.common.bean.RI;
import com.valdenex.core.basemvp.IBaseView;

public interface RIContract {
    interface View extends IBaseView {
        void updateItem(RI ri);
    }

    interface Model {

    }

    interface Presenter {
        void getItemList(int page, int pageSize, int type);
    }
}
