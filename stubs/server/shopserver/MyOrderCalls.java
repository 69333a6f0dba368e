// Part of the stand-in shop server (see ShopServer): the member's purchases and sales.
package shopserver;

import com.calravo.mine.requestbean.MyBuyRequest;
import com.calravo.mine.requestbean.MySellRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shop's orders and the calls of "my purchases", "my sales" and an order's detail.
 * <p>
 * The order store: {@link #add} keeps an order between a buyer and a seller (members, by userId)
 * and gives it its number; the cart's submission adds its orders there. An order is its info, in
 * the JSON names of OrderDetail.OrderInfoVOBean (they are NewOrder's too: orderNo, projectName,
 * purchaseStatus, sellStatus, createdTime, shippingType, purchaseTenantName, sellTenantName,
 * orderAmount...), and its goods, in the names of OrderDetail.OrderGoodsBean (those of
 * GoodsDetail too: goodsName, coverUrl, specification, goodsLevel, goodsBrand, originArea,
 * basicPrice, basicPriceUnit, goodsAmount...). The buyer's list filters on purchaseStatus, the
 * seller's on sellStatus, both on a goods name.
 */
public class MyOrderCalls {

    static class Order {
        final int buyer;
        final int seller;
        final JsonObject info;
        final JsonArray goods;

        Order(int buyer, int seller, JsonObject info, JsonArray goods) {
            this.buyer = buyer;
            this.seller = seller;
            this.info = info;
            this.goods = goods;
        }

        // A row of the lists (NewOrder): the info with its goods.
        JsonObject row() {
            JsonObject row = info.deepCopy();
            row.add("orderGoodsList", goods.deepCopy());
            return row;
        }
    }

    private final List<Order> orders = new ArrayList<>();
    private int nextOrderNo = 1;

    static void register(ShopServer server) {
        MyOrderCalls calls = server.keep(new MyOrderCalls());
        server.on("order/getPurchaseList", call -> {
            MyBuyRequest request = call.as(MyBuyRequest.class);
            return calls.list(call.member().userId, true, request.purchaseStatus, request.goodsName, request.pageNum, request.pageSize, call.field("paymentType"));
        }).on("order/getSaleList", call -> {
            MySellRequest request = call.as(MySellRequest.class);
            return calls.list(call.member().userId, false, request.sellStatus, request.goodsName, request.pageNum, request.pageSize, call.field("paymentType"));
        }).on("order/orderInfo", call -> calls.info(call.member().userId, call.string()));
    }

    /**
     * Keeps an order of the buyer from the seller and answers its number (set in its info).
     */
    public synchronized String add(int buyer, int seller, JsonObject info, JsonArray goods) {
        String orderNo = String.format("SO%08d", nextOrderNo++);
        info.addProperty("orderNo", orderNo);
        orders.add(new Order(buyer, seller, info, goods));
        return orderNo;
    }

    /**
     * The order of that number, null for none.
     */
    public synchronized Order find(String orderNo) {
        for (Order order : orders) {
            if (order.info.get("orderNo").getAsString().equals(orderNo)) return order;
        }
        return null;
    }

    // The member's orders as buyer or as seller, newest first, in the states asked ("ALL", "" the
    // cart's all, or a list joined by ","), of the payment asked (the cart's), whose goods' names
    // hold the text.
    private synchronized Object list(int userId, boolean buying, String states, String goodsName, int pageNum, int pageSize, String paymentType) {
        List<String> wanted = ShopServer.empty(states) || states.equals("ALL") ? null : Arrays.asList(states.split(","));
        List<JsonObject> rows = new ArrayList<>();
        for (Order order : orders) {
            if ((buying ? order.buyer : order.seller) != userId) continue;
            JsonElement state = order.info.get(buying ? "purchaseStatus" : "sellStatus");
            if (wanted != null && (state == null || !wanted.contains(state.getAsString()))) continue;
            if (!ShopServer.empty(goodsName) && !holds(order, goodsName)) continue;
            if (!ShopServer.empty(paymentType)
                    && (!order.info.has("paymentType") || !paymentType.equals(order.info.get("paymentType").getAsString()))) continue;
            rows.add(0, order.row());
        }
        return ShopServer.page(rows, pageNum, pageSize, 1);
    }

    private static boolean holds(Order order, String goodsName) {
        for (JsonElement goods : order.goods) {
            JsonElement name = goods.getAsJsonObject().get("goodsName");
            if (name != null && name.getAsString().contains(goodsName)) return true;
        }
        return false;
    }

    // An order of its buyer or seller (OrderDetail): its info and goods.
    private synchronized Object info(int userId, String orderNo) throws ShopServer.Failure {
        for (Order order : orders) {
            if (order.info.get("orderNo").getAsString().equals(orderNo) && (order.buyer == userId || order.seller == userId)) {
                JsonObject detail = new JsonObject();
                detail.add("orderInfoVO", order.info.deepCopy());
                detail.add("orderGoodsVO", order.goods.deepCopy());
                return detail;
            }
        }
        throw new ShopServer.Failure(ShopServer.REFUSED, "订单不存在");
    }
}
