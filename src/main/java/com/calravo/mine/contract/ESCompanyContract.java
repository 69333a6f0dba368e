/*
 * The presenter's nextStep takes a CompanyAuthInfo, and the view has separate success and failure
 * callbacks for the first step.
 */
package com.calravo.mine.contract;

import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.core.basemvp.IBaseView;

public interface ESCompanyContract {
    interface View extends IBaseView {
        void nextStep1Success();

        void nextStep1Fail();
    }

    interface Model {

    }

    interface Presenter {
        void nextStep( CompanyAuthInfo bean);
    }
}
