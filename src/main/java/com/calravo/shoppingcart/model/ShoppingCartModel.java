/*
 * Handles cart operations through the Api: it removes one goods entry by its id, clears the cart
 * with a BaseRequest built with no argument, and loads the cart contents.
 */
package com.calravo.shoppingcart.model;

import com.calravo.shoppingcart.contract.ShoppingCartContract;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.ShoppingCarts;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.ListPage;

import io.reactivex.Observable;

public class ShoppingCartModel implements ShoppingCartContract.Model {

    @Override
    public Observable<BaseResult> deleteCartsGoods(String goodsId) {
        return Api.get().deleteCartsGoods(new BaseRequest<>(goodsId));
    }

    @Override
    public Observable<BaseResult> emptyCarts() {
        return Api.get().emptyCarts(new BaseRequest<>());
    }

    @Override
    public Observable<BaseResult<ShoppingCarts>> getCarts(int pageNum) {
        // The second ListPage argument is fixed at 9999, the figure SubmitModel uses as its page
        // size, so only pageNum changes between calls.
        return Api.get().getCarts(new BaseRequest<>(new ListPage(pageNum,9999)));
    }
}
