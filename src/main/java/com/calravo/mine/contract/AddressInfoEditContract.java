/*
 * The presenter can delete an AddressList or save an edited one, and the view has a separate
 * success callback for each operation; Model is empty.
 */
package com.calravo.mine.contract;

import com.valdenex.common.bean.AddressList;
import com.valdenex.core.basemvp.IBaseView;

public interface AddressInfoEditContract {
    interface View extends IBaseView {
        void deleteSuccess();
        void saveEditSuccess();
    }

    interface Model {

    }

    interface Presenter {
        void deleteAddress(AddressList list);
        void saveEditAddress(AddressList list);
    }
}
