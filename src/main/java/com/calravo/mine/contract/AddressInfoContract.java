/*
 * The presenter's paged getAddressList mirrors Model's, whose RxJava Observable yields a
 * BaseResult wrapping an Address. The view receives an Address through updateAddress.
 */
package com.calravo.mine.contract;

import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.Address;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

public interface AddressInfoContract {
    interface View extends IBaseView {
        void updateAddress(Address address);
    }

    interface Model {
        Observable<BaseResult<Address>> getAddressList(int page, int pageSize);
    }

    interface Presenter {
        void getAddressList(int page, int pageSize);
    }
}
