package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The cart: the goods lines in it. A null list leaves the cart screen as it was.
 */
public class ShoppingCarts implements BaseResponse, Serializable {

    private List<GoodsDetail> cartGoodsList;

    public List<GoodsDetail> getCartGoodsList() {
        return cartGoodsList;
    }

    public void setCartGoodsList(List<GoodsDetail> cartGoodsList) {
        this.cartGoodsList = cartGoodsList;
    }
}
