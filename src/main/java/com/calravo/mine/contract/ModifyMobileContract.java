/*
 * The presenter sends an SMS to a mobile number and modifies the mobile with a number and a code.
 * The view has a success callback for each.
 */
package com.calravo.mine.contract;

import com.valdenex.core.basemvp.IBaseView;

public interface ModifyMobileContract {
    interface View extends IBaseView {
        void sendSmsSuccess();

        void modifyMobileSuccess();
    }

    interface Model {

    }

    interface Presenter {
        void sendSms(String mobile);

        void modifyMobile(String mobile, String code);
    }
}
