// Part of the stand-in shop server (see ShopServer): the cart, its orders and their after-sale.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.bean.OrderNewModel;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The member's cart (the lines MallCalls keeps), the orders a cart's submission makes (kept in
 * MyOrderCalls' store, one order per seller), and what the buyer, the seller and the platform do
 * with them: cancel, pay (a transfer certificate; the order stays unpaid until the platform has
 * checked it), deliver, confirm, invoices, contracts and after-sale.
 * <p>
 * Order states are the app's (OrderPresenter): "0" to audit, "1" contract, "2" to pay ("D" first
 * payment or "B" the rest), "3" to send, "4" to receive, "C" completed, "A" cancelled; the
 * platform's steps between them are {@link #advance}. The seller of an order is the member working
 * for the selling company ({@link #staff}), none until one is named. Contracts are PDF files the
 * server writes itself, answered as paths (the app puts its file host before them) and served by
 * a small file host of its own ({@link #fileUrl}).
 */
public class CartCalls {

    private final MallCalls mall;
    private final MyOrderCalls orders;
    private final Map<String, Integer> staff = new HashMap<>();
    // After-sale requests and payment certificates, by order number.
    private final Map<String, JsonObject> afterSales = new HashMap<>();
    private final Map<String, List<String>> certificates = new HashMap<>();
    private final HttpServer files;

    private CartCalls(MallCalls mall, MyOrderCalls orders) throws IOException {
        this.mall = mall;
        this.orders = orders;
        files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/contract/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/contract/".length());
            byte[] pdf = contract(name.replace(".pdf", ""));
            exchange.getResponseHeaders().set("Content-Type", "application/pdf");
            exchange.sendResponseHeaders(200, pdf.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(pdf);
            }
        });
        files.start();
    }

    static void register(ShopServer server) throws IOException {
        CartCalls cart = server.keep(new CartCalls(server.part(MallCalls.class), server.part(MyOrderCalls.class)));
        server.on("cart/getCartsNew", call -> cart.carts(call.member().userId))
                .on("cart/updateCartsQuantity", call -> cart.quantity(call.member().userId, call.as(GoodsDetail.class)))
                .on("cart/deleteCartsGoods", call -> cart.remove(call.member().userId, call.string()))
                .on("cart/settlementOneGoods", call -> cart.lines(call.member().userId, call.string()).size())
                .on("portal/cart/emptyCarts", call -> cart.empty(call.member().userId))
                .on("order/addOrder", call -> cart.addOrder(call.member(), call.as(OrderNewModel.class)))
                .on("order/abolishOrder", call -> cart.step(call.member().userId, call.field("orderNo"), true, "0,1", "A"))
                .on("order/completeOrder", call -> cart.step(call.member().userId, call.string(), true, "4", "C"))
                .on("order/deliverGoods", call -> cart.step(call.member().userId, call.field("orderNo"), false, "3", "4"))
                .on("order/applyInvoice", call -> cart.set(call.member().userId, call.field("orderNo"), true, "C", "platPurchaseInvoiceStatus", "0"))
                .on("order/uploadInvoice", call -> cart.uploadInvoice(call.member().userId, call))
                .on("order/purchaseInvoiceInfo", call -> cart.order(call.member().userId, call.string(), true))
                .on("order/sellInvoiceInfo", call -> cart.order(call.member().userId, call.string(), false))
                .on("order/purchaseContractInfo", call -> cart.contractInfo(call.member().userId, call.string(), true))
                .on("order/sellContractInfo", call -> cart.contractInfo(call.member().userId, call.string(), false))
                // A group order's trade number is paid by its earnest (GroupCalls).
                .on("pay/pay", call -> server.part(GroupCalls.class).holds(call.field("outTradeNo"))
                        ? server.part(GroupCalls.class).pay(call.member().userId, call.field("outTradeNo"), call.field("payType"), call.field("totalAmount"))
                        : cart.pay(call.member().userId, call.field("outTradeNo"), call.field("url")))
                .on("pay/selectOneByOrderNoAndPayStatus", call -> cart.certificates(call.member().userId, call.field("orderNo")))
                .on("order/afterSaleQuestion", call -> cart.question(call.member(), call.field("orderNo"), call.field("question")))
                .on("order/afterSaleDetail", call -> cart.afterSale(call.member().userId, call.string()))
                .on("order/afterSaleAnswer", call -> cart.answer(call.member(), call.field("orderNo"), call.field("afterSaleStatus"), call.field("answer")));
    }

    /**
     * The member who sells for the company of that name: its orders' seller.
     */
    public synchronized void staff(String companyName, int userId) {
        staff.put(companyName, userId);
    }

    /**
     * The platform's step of an order (audit, contract, payment checked): its state for buyer and
     * seller, and the payment it waits for ("D", "B" or null).
     */
    public synchronized void advance(String orderNo, String status, String paymentType) {
        JsonObject info = orders.find(orderNo).info;
        info.addProperty("purchaseStatus", status);
        info.addProperty("sellStatus", status);
        if (paymentType == null) info.remove("paymentType");
        else info.addProperty("paymentType", paymentType);
    }

    /**
     * An order's info as the server holds it.
     */
    public JsonObject info(String orderNo) {
        return orders.find(orderNo).info.deepCopy();
    }

    /**
     * Where this server's file host serves a file's path (the app puts its own file host, which is
     * not here, before the paths it is given).
     */
    public String fileUrl(String path) {
        return "http://127.0.0.1:" + files.getAddress().getPort() + "/" + path;
    }

    // ShoppingCarts: the member's lines
    private Object carts(int userId) {
        Map<String, Object> carts = new LinkedHashMap<>();
        carts.put("cartGoodsList", mall.cart(userId));
        return carts;
    }

    // The lines of the comma-joined goods numbers (none for an empty text)
    private List<GoodsDetail> lines(int userId, String goodsNos) throws ShopServer.Failure {
        List<GoodsDetail> found = new ArrayList<>();
        if (goodsNos == null || goodsNos.isEmpty()) return found;
        List<String> wanted = Arrays.asList(goodsNos.split(","));
        synchronized (mall) {
            for (GoodsDetail line : mall.carts.getOrDefault(userId, new ArrayList<>())) {
                if (wanted.contains(line.getGoodsNo())) found.add(line);
            }
        }
        if (found.size() < wanted.size()) throw new ShopServer.Failure(ShopServer.REFUSED, "商品不在购物车中");
        return found;
    }

    // The line's new quantity, sent as selectionStatic
    private Object quantity(int userId, GoodsDetail change) throws ShopServer.Failure {
        int number = Integer.parseInt(change.getSelectionStatic());
        if (number <= 0) throw new ShopServer.Failure(ShopServer.REFUSED, "数量有误");
        synchronized (mall) {
            lines(userId, change.getGoodsNo()).get(0).setGoodsNum(number);
        }
        return null;
    }

    private Object remove(int userId, String goodsNos) throws ShopServer.Failure {
        List<GoodsDetail> gone = lines(userId, goodsNos);
        synchronized (mall) {
            mall.carts.getOrDefault(userId, new ArrayList<>()).removeAll(gone);
        }
        return null;
    }

    private Object empty(int userId) {
        synchronized (mall) {
            mall.carts.remove(userId);
        }
        return null;
    }

    // One order per selling company, of the lines as the app sends them; answers their numbers
    private synchronized Object addOrder(SessionCalls.Member buyer, OrderNewModel order) throws ShopServer.Failure {
        if (order.getOrderGoodsList() == null || order.getOrderGoodsList().isEmpty())
            throw new ShopServer.Failure(ShopServer.REFUSED, "没有商品");
        if (order.getConsigneeName() == null || order.getDeliveryAddrId() == null)
            throw new ShopServer.Failure(ShopServer.REFUSED, "请选择收货地址");
        Map<String, List<GoodsDetail>> bySeller = new LinkedHashMap<>();
        for (GoodsDetail line : order.getOrderGoodsList()) {
            String seller = line.getCompanyName() != null ? line.getCompanyName() : line.getCname();
            bySeller.computeIfAbsent(seller, s -> new ArrayList<>()).add(line);
        }
        List<String> numbers = new ArrayList<>();
        for (Map.Entry<String, List<GoodsDetail>> part : bySeller.entrySet()) {
            double amount = 0;
            JsonArray goods = new JsonArray();
            for (GoodsDetail line : part.getValue()) {
                amount += line.getBasicPrice() * line.getGoodsNum();
                JsonObject row = new JsonObject();
                row.addProperty("goodsNo", line.getGoodsNo());
                row.addProperty("goodsName", line.getGoodsName());
                row.addProperty("coverUrl", line.getCoverUrl());
                row.addProperty("specification", line.getSpecification());
                row.addProperty("basicPrice", line.getBasicPrice());
                row.addProperty("basicPriceUnit", line.getBasicPriceUnit());
                row.addProperty("goodsNum", line.getGoodsNum());
                row.addProperty("goodsAmount", line.getBasicPrice() * line.getGoodsNum());
                goods.add(row);
            }
            JsonObject info = new JsonObject();
            info.addProperty("purchaseStatus", "0");
            info.addProperty("sellStatus", "0");
            info.addProperty("createdTime", ShopServer.now());
            info.addProperty("projectName", order.getProjectName());
            info.addProperty("orderSource", order.getOrderSource());
            info.addProperty("orderNote", order.getOrderNote());
            info.addProperty("shippingType", order.getShippingType());
            info.addProperty("payType", "线下转账");
            info.addProperty("consignorName", part.getKey());
            info.addProperty("sellTenantName", part.getKey());
            info.addProperty("purchaseTenantName", order.getPurchaseTenantName());
            info.addProperty("purchaseCompanyName", order.getPurchaseTenantName());
            info.addProperty("consigneeName", order.getConsigneeName());
            info.addProperty("consigneeInfo", order.getConsigneeInfo());
            info.addProperty("consigneeAddress", order.getConsigneeAddress());
            info.addProperty("consigneeProvince", order.getConsigneeProvince());
            info.addProperty("consigneeCity", order.getConsigneeCity());
            info.addProperty("consigneeArea", order.getConsigneeArea());
            info.addProperty("deliveryAddrId", order.getDeliveryAddrId());
            info.addProperty("orderAmount", amount);
            info.addProperty("freight", 200);
            info.addProperty("orderTotalAmount", amount + 200);
            info.addProperty("orderEarnestRate", 0.3);
            info.addProperty("orderEarnest", Math.round(amount * 30 + 200 * 100) / 100.0);
            info.addProperty("orderBalance", Math.round(amount * 70) / 100.0);
            info.addProperty("platSellAfterSaleStatus", "-1");
            info.addProperty("platSellInvoiceStatus", "0");
            info.addProperty("platformContactsInfo", "4008001234");
            numbers.add(orders.add(buyer.userId, staff.getOrDefault(part.getKey(), 0), info, goods));
        }
        return numbers;
    }

    // The order of that member as buyer (or seller), refused otherwise
    private MyOrderCalls.Order mine(int userId, String orderNo, boolean buying) throws ShopServer.Failure {
        MyOrderCalls.Order order = orderNo == null ? null : orders.find(orderNo);
        if (order == null || (buying ? order.buyer : order.seller) != userId)
            throw new ShopServer.Failure(ShopServer.REFUSED, "订单不存在");
        return order;
    }

    // The buyer's (or seller's) step from one of the states to the next, for both sides
    private synchronized Object step(int userId, String orderNo, boolean buying, String from, String to) throws ShopServer.Failure {
        JsonObject info = mine(userId, orderNo, buying).info;
        if (!Arrays.asList(from.split(",")).contains(info.get("purchaseStatus").getAsString()))
            throw new ShopServer.Failure(ShopServer.REFUSED, "订单状态已变更");
        info.addProperty("purchaseStatus", to);
        info.addProperty("sellStatus", to);
        return orderNo;
    }

    private synchronized Object set(int userId, String orderNo, boolean buying, String state, String field, String value) throws ShopServer.Failure {
        JsonObject info = mine(userId, orderNo, buying).info;
        if (!state.equals(info.get("purchaseStatus").getAsString()))
            throw new ShopServer.Failure(ShopServer.REFUSED, "订单状态已变更");
        info.addProperty(field, value);
        return orderNo;
    }

    // The seller's invoice of a completed order; the request is in reqData, or the body itself
    private synchronized Object uploadInvoice(int userId, ShopServer.Call call) throws ShopServer.Failure {
        JsonObject request = call.reqData.isJsonObject() ? call.reqData.getAsJsonObject()
                : JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject();
        String orderNo = request.has("orderNo") ? request.get("orderNo").getAsString() : null;
        JsonElement urls = request.get("platSellInvoiceUrls");
        if (urls == null) throw new ShopServer.Failure(ShopServer.REFUSED, "请上传发票");
        set(userId, orderNo, false, "C", "platSellInvoiceStatus", "1");
        mine(userId, orderNo, false).info.add("platSellInvoiceUrls", urls);
        return orderNo;
    }

    // InvoiceInfoBean and the like: the order's info, to its buyer or seller
    private synchronized Object order(int userId, String orderNo, boolean buying) throws ShopServer.Failure {
        return mine(userId, orderNo, buying).info.deepCopy();
    }

    // OrderContractBean: the contract file of an order past its audit
    private synchronized Object contractInfo(int userId, String orderNo, boolean buying) throws ShopServer.Failure {
        JsonObject info = mine(userId, orderNo, buying).info;
        if (Arrays.asList("0", "A").contains(info.get("purchaseStatus").getAsString()))
            throw new ShopServer.Failure(ShopServer.REFUSED, "合同尚未生成");
        JsonObject contract = new JsonObject();
        contract.addProperty("orderNo", orderNo);
        contract.addProperty("platSellContractUrls", "contract/" + orderNo + ".pdf");
        contract.addProperty("platPurchaseContractUrls", "contract/" + orderNo + ".pdf");
        return contract;
    }

    // A transfer's certificate for an order waiting for payment: kept, and the order stays unpaid
    private synchronized Object pay(int userId, String orderNo, String url) throws ShopServer.Failure {
        JsonObject info = mine(userId, orderNo, true).info;
        if (!"2".equals(info.get("purchaseStatus").getAsString()))
            throw new ShopServer.Failure(ShopServer.REFUSED, "订单无需付款");
        if (ShopServer.empty(url)) throw new ShopServer.Failure(ShopServer.REFUSED, "请上传凭证");
        certificates.computeIfAbsent(orderNo, n -> new ArrayList<>()).add(url);
        JsonObject payment = new JsonObject();
        payment.addProperty("outTradeNo", orderNo);
        payment.addProperty("payStatus", "0");
        return payment;
    }

    // List<ScanBean>: the order's certificates, to its buyer or seller
    private synchronized Object certificates(int userId, String orderNo) throws ShopServer.Failure {
        MyOrderCalls.Order order = orderNo == null ? null : orders.find(orderNo);
        if (order == null || (order.buyer != userId && order.seller != userId))
            throw new ShopServer.Failure(ShopServer.REFUSED, "订单不存在");
        List<Map<String, String>> scans = new ArrayList<>();
        for (String url : certificates.getOrDefault(orderNo, new ArrayList<>())) {
            Map<String, String> scan = new HashMap<>();
            scan.put("url", url);
            scans.add(scan);
        }
        return scans;
    }

    // The buyer's question on a completed order, one per order
    private synchronized Object question(SessionCalls.Member buyer, String orderNo, String question) throws ShopServer.Failure {
        JsonObject info = mine(buyer.userId, orderNo, true).info;
        if (!"C".equals(info.get("purchaseStatus").getAsString()) || afterSales.containsKey(orderNo))
            throw new ShopServer.Failure(ShopServer.REFUSED, "该订单不能申请售后");
        if (question == null || question.trim().isEmpty()) throw new ShopServer.Failure(ShopServer.REFUSED, "请描述问题");
        JsonObject afterSale = new JsonObject();
        afterSale.addProperty("orderNo", orderNo);
        afterSale.addProperty("afterSaleStatus", "0");
        afterSale.addProperty("question", question);
        afterSale.addProperty("questioner", buyer.userName);
        afterSale.addProperty("questionerId", buyer.userId);
        afterSale.addProperty("questionerTel", buyer.mobile);
        afterSale.addProperty("questionTime", ShopServer.now());
        afterSales.put(orderNo, afterSale);
        info.addProperty("platSellAfterSaleStatus", "0");
        return orderNo;
    }

    // AfterSaleDetail, to the order's buyer or seller
    private synchronized Object afterSale(int userId, String orderNo) throws ShopServer.Failure {
        certificates(userId, orderNo);
        JsonObject afterSale = afterSales.get(orderNo);
        if (afterSale == null) throw new ShopServer.Failure(ShopServer.REFUSED, "没有售后申请");
        return afterSale.deepCopy();
    }

    // The seller's answer to an open request
    private synchronized Object answer(SessionCalls.Member seller, String orderNo, String status, String answer) throws ShopServer.Failure {
        JsonObject info = mine(seller.userId, orderNo, false).info;
        JsonObject afterSale = afterSales.get(orderNo);
        if (afterSale == null || afterSale.has("answer")) throw new ShopServer.Failure(ShopServer.REFUSED, "没有待处理的售后");
        if (answer == null || answer.trim().isEmpty()) throw new ShopServer.Failure(ShopServer.REFUSED, "请填写处理说明");
        afterSale.addProperty("afterSaleStatus", status);
        afterSale.addProperty("answer", answer);
        afterSale.addProperty("answerer", seller.userName);
        afterSale.addProperty("answererId", seller.userId);
        afterSale.addProperty("answerTime", ShopServer.now());
        info.addProperty("platSellAfterSaleStatus", "1");
        return orderNo;
    }

    // A one-page PDF naming the order, with its cross-reference table
    private byte[] contract(String orderNo) {
        String text = "BT /F1 18 Tf 72 720 Td (Purchase contract " + orderNo.replaceAll("[^A-Za-z0-9]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (Iterator<Integer> it = offsets.iterator(); it.hasNext(); ) {
            pdf.append(String.format("%010d 00000 n \n", it.next()));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
