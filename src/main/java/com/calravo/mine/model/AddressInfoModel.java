/*
 * Builds a paged delivery-address request and passes it to the shared Api client. The server call
 * comes back as an Observable that a presenter subscribes to.
 */
package com.calravo.mine.model;

import com.calravo.mine.contract.AddressInfoContract;
import com.calravo.mine.requestbean.AddressInfoRequest;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.Address;
import com.valdenex.common.http.Api;

import io.reactivex.Observable;

public class AddressInfoModel implements AddressInfoContract.Model {
    @Override
    public Observable<BaseResult<Address>> getAddressList(int pageNum, int pageSize) {
        // The page number and size are copied into the request unchanged, so any paging limits are
        // whatever the caller and the server apply.
        AddressInfoRequest addressInfoRequest = new AddressInfoRequest();
        addressInfoRequest.pageNum = pageNum;
        addressInfoRequest.pageSize = pageSize;
        return Api.get().listDelivery(
                new BaseRequest<AddressInfoRequest>(addressInfoRequest)
        );
    }
}
