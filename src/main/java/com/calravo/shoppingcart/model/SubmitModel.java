/*
 * Supports order submission: it loads delivery addresses, places an order built from a chosen
 * Address and MerchantGoods, and asks for the account's auth status. Each call is sent to the Api
 * inside a BaseRequest, and the resulting Observable is returned.
 */
package com.calravo.shoppingcart.model;

import com.calravo.mine.requestbean.AddressInfoRequest;
import com.calravo.shoppingcart.contract.SubmitContract;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.Address;
import com.valdenex.common.bean.AuthStatus;
import com.valdenex.common.bean.MerchantGoods;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.OrderRequest;

import io.reactivex.Observable;

public class SubmitModel implements SubmitContract.Model {

    @Override
    public Observable<BaseResult<Address>> getAddressList() {
        AddressInfoRequest request = new AddressInfoRequest();
        // This always requests page 1 with page size 9999, so a single request covers up to 9999
        // addresses and no later page is ever fetched.
        request.pageNum = 1;
        request.pageSize = 9999;
        return Api.get().listDelivery(new BaseRequest<>(request));
    }

    @Override
    public Observable<BaseResult> addOrder(Address addressBean, MerchantGoods goods) {
        OrderRequest request = new OrderRequest(addressBean,goods);
        return Api.get().addOrder(new BaseRequest<>(request));
    }

    @Override
    public Observable<BaseResult<AuthStatus>> authStatus() {
        return Api.get().authStatus(new BaseRequest<>(""));
    }
}
