/*
 * Pairs a presenter that saves an AddressList with a view that has a saveSuccess callback; Model
 * declares nothing.
 */
package com.calravo.mine.contract;

import com.valdenex.common.bean.AddressList;
import com.valdenex.core.basemvp.IBaseView;

public interface AddressInfoAddContract {
    interface View extends IBaseView {
        void saveSuccess();
    }

    interface Model {

    }

    interface Presenter {
        void saveAddress(AddressList list);
    }
}
