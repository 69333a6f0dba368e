/*
 * Forms the data layer for company authorization. Each method hands its request to one Api call
 * and returns the resulting Observable as is, with no scheduling or response checks of its own.
 */
package com.calravo.mine.model;

import com.calravo.mine.contract.CompanyAuthorizationContract;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.CheckRequest;
import com.valdenex.common.requestbean.CompanyAuthorizationRequest;

import io.reactivex.Observable;

public class CompanyAuthorizationModel implements CompanyAuthorizationContract.Model {
    @Override
    public Observable<BaseResult> saveInfo(CompanyAuthorizationRequest request) {
        // Only this method wraps its argument in a BaseRequest itself. The other three expect the
        // caller to have built the BaseRequest already.
        return Api.get().saveMerchantInfo(new BaseRequest<CompanyAuthorizationRequest>(request));
    }

    @Override
    public Observable<BaseResult<CompanyAuthInfo>> getCompanyAuthInfo(BaseRequest request) {
        // The argument is a raw BaseRequest, so its payload type is whatever the caller put in it.
        return Api.get().queryOne(request);
    }

    @Override
    public Observable<BaseResult> checkName(BaseRequest<CheckRequest> request) {
        return Api.get().checkName(request);
    }

    @Override
    public Observable<BaseResult> checkCreditCode(BaseRequest<CheckRequest> request) {
        return Api.get().checkCreditCode(request);
    }
}
