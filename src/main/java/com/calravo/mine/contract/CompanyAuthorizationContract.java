/*
 * Covers company authorization. The presenter saves company details in two shapes, loads
 * CompanyAuthInfo, uploads files, leaves or changes tenants, and checks a credit code or a name.
 * Model returns RxJava Observables of BaseResult for saving, loading and both checks. Results
 * reach the view through its callbacks.
 */
package com.calravo.mine.contract;

import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.requestbean.CheckRequest;
import com.valdenex.common.requestbean.CompanyAuthorizationRequest;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

import java.io.File;

public interface CompanyAuthorizationContract {
    interface View extends IBaseView {
        void saveSuccess();
        /**
         * requestFrom is the same parameter that getCompanyAuthInfo and getCompanyAuthInfo2 take.
         */
        void getInfoSuccess(CompanyAuthInfo info,int requestFrom);
        void uploadSuccess(String url);
        /**
         * Carries an int type next to the url, as uploadFileNew takes one. uploadSuccess carries
         * only the url, as uploadFile takes only a File.
         */
        void uploadSuccessNew(String url,int type);
        void outSuccess();
        void setDefaultSuccess();
        /**
         * Both check callbacks receive an untyped Object, so the view has to cast it to whatever
         * is passed.
         */
        void checkCreditCode(Object result);
        void checkName(Object result);
    }

    interface Model {
        /**
         * saveInfo and both checks return a raw BaseResult, while getCompanyAuthInfo is typed to
         * CompanyAuthInfo.
         */
        Observable<BaseResult> saveInfo(CompanyAuthorizationRequest requestBaseInfo);
        Observable<BaseResult<CompanyAuthInfo>> getCompanyAuthInfo(BaseRequest request);
        /**
         * The presenter's checkCreditCode and checkName take plain Strings, but these Model
         * methods take a BaseRequest wrapping a CheckRequest.
         */
        Observable<BaseResult> checkCreditCode(BaseRequest<CheckRequest> checkRequestBaseRequest);
        Observable<BaseResult> checkName(BaseRequest<CheckRequest> checkRequestBaseRequest);
    }

    interface Presenter {
        /**
         * Ten String parameters follow tenantId; because they share a type, a swapped pair still
         * compiles.
         */
        void saveInfo(int tenantId,
                      String province,
                      String city,
                      String county,
                      String name,
                      String socialNo,
                      String bankName,
                      String bankAccount,
                      String tel,
                      String address,
                      String businessLicensePicUrl);
        /**
         * Takes tenantName as a String, unlike saveInfo's int tenantId; enterpriseType is the only int
         * among twelve Strings.
         */
        void saveInfoNew(String tenantName,
                      String tenantScc,
                      int enterpriseType,
                      String legalPerson,
                      String businessLicensePicUrl,
                      String registeredCapital,
                      String businessScope,
                      String operationPeriodStart,
                      String operationPeriodEnd,
                      String legalPersonIdCard,
                      String actualController,
                      String actualControllerIdCard,
                      String authorizationPicUrl);
        /**
         * getCompanyAuthInfo2 has the same signature as this method, so callers can tell the two
         * apart only by name.
         */
        void getCompanyAuthInfo(int requestFrom);
        void getCompanyAuthInfo2(int requestFrom);
        void uploadFile(File file);
        void uploadFileNew(File file,int type);
        void outUser(CompanyAuthInfo company);
        /**
         * Takes a bare int id, while outUser takes a whole CompanyAuthInfo.
         */
        void changeDefaultTenant(int id);
        /**
         * The result arrives through View.checkCreditCode.
         */
        void checkCreditCode(String creditCode);
        /**
         * Like checkCreditCode, its result comes back through the view, here View.checkName.
         */
        void checkName(String name);
    }
}
