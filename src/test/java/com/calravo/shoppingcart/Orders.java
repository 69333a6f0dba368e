/*
 * Reads the signed-in member's orders through the app's own API: the purchase list when buying and
 * the sale list otherwise. Only page 1 is read, filtered by a state where "" means all. server
 * gives the tests the shop server's order part, which they use to advance states and read the
 * stored fields of an order.
 */
package com.calravo.shoppingcart;

import com.valdenex.common.basebean.BaseListData;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.Order;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.ListOrderPage;
import com.valdenex.common.requestbean.ListSaleOrderPage;

import java.util.List;

import shopserver.CartCalls;
import shopserver.ShopServer;

import static com.calravo.mine.Screens.answer;

/**
 * The signed-in member's orders as the server lists them, as buyer or seller, in a state ("" all).
 */
public class Orders {

    public static List<Order> of(boolean buying, String state) throws InterruptedException {
        // The same page number and state go to whichever list request is chosen, so callers differ
        // only in the flag.
        BaseResult<BaseListData<Order>> page = answer(buying ? Api.get().getPurchaseList(new BaseRequest<>(new ListOrderPage(1, state)))
                : Api.get().getSaleList(new BaseRequest<>(new ListSaleOrderPage(1, state))));
        return page.data.list;
    }

    public static CartCalls server() {
        return ShopServer.get().part(CartCalls.class);
    }
}
