/*
 * Covers real-name authorization. The presenter uploads a File flagged by isFront, and it submits
 * a name, mobile, ID card, bank card and bank name. It also loads info for a CompanyAuthInfo and
 * submits a Tenant with a contract code. Model returns raw BaseResult Observables for auth and for
 * submission.
 */
package com.calravo.mine.contract;

import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.Tenant;
import com.valdenex.common.requestbean.NameAuthorizationRequest;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

import java.io.File;

public interface NameAuthorizationContract {
    interface View extends IBaseView {
        /**
         * Receives the same isFront flag that uploadFile takes, next to the resulting url.
         */
        void uploadSuccess(boolean isFront, String url);

        void authSuccess();

        void getInfoSuccess(CompanyAuthInfo data);

        void authSuccessNew();
    }

    interface Model {

        Observable<BaseResult> auth(NameAuthorizationRequest requestTenantInfo);

        Observable<BaseResult> nameAuthorizationSubmit(NameAuthorizationRequest requestTenantInfo);
    }

    interface Presenter {

        void uploadFile(boolean isFront, File file);

        /**
         * The five parameters are all Strings, so a swapped pair still compiles.
         */
        void auth(String name, String mobile, String idCard, String bankCard, String bankName);

        void getInfo(CompanyAuthInfo item);
        void nameAuthorizationSubmit(Tenant tenantListBean, String contractCode);
    }
}
