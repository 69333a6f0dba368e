/*
 * Sends a NameAuthorizationRequest to one of two endpoints, auth or signIn. Each time it wraps the
 * request in a new BaseRequest and returns the Observable.
 */
package com.calravo.mine.model;

import com.calravo.mine.contract.NameAuthorizationContract;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.NameAuthorizationRequest;

import io.reactivex.Observable;

public class NameAuthorizationModel implements NameAuthorizationContract.Model {
    @Override
    public Observable<BaseResult> auth(NameAuthorizationRequest request) {
        return Api.get().auth(new BaseRequest<NameAuthorizationRequest>(request));
    }

    @Override
    public Observable<BaseResult> nameAuthorizationSubmit(NameAuthorizationRequest request) {
        // Submission goes to signIn rather than auth, even though both methods take the same
        // request type.
        return Api.get().signIn(
                new BaseRequest<NameAuthorizationRequest>(request));
    }
}
