/*
 * The presenter requests Mail pages by page, page size and int type, and the view receives a Mail
 * through updateMail.
 */
package com.calravo.mine.contract;

import com.valdenex.common.bean.Mail;
import com.valdenex.core.basemvp.IBaseView;

public interface MailContract {
    interface View extends IBaseView {
        void updateMail(Mail mail);
    }

    interface Model {

    }

    interface Presenter {
        void getMailList(int page, int pageSize, int type);
    }
}
