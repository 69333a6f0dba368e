/*
 * Only the view declares a method, and it receives a list of CompanyAuthInfo; Model and Presenter
 * declare nothing.
 */
package com.calravo.mine.contract;

import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.core.basemvp.IBaseView;

import java.util.List;

public interface ApplyContract {
    interface View extends IBaseView {
        void updateList(List<CompanyAuthInfo> list);
    }

    interface Model {

    }

    interface Presenter {

    }
}
