/*
 * nextStep and nextStep2 take a user name, an ID card and a photo ID card number, and nextStep2_2
 * takes only the last of these. Of the view's failure callbacks, only nextStepFail2_2 carries a
 * message.
 */
package com.calravo.mine.contract;

import com.valdenex.core.basemvp.IBaseView;

public interface ESPersonContract {
    interface View extends IBaseView {
        void nextStepSuccess();
        void nextStepFail();
        void nextStepSuccess2();
        void nextStepFail2_2(String message);
        void nextStepSuccess2_2();
    }

    interface Model {

    }

    interface Presenter {
        void nextStep( String userName, String idCard, String takePhotoIdCardNo);
        void nextStep2( String userName, String idCard, String takePhotoIdCardNo);
        void nextStep2_2( String takePhotoIdCardNo);
    }
}
