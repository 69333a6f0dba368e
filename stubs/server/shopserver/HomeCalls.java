// Part of the stand-in shop server (see ShopServer): the home tab's calls (news, wood index,
// guide prices and reports, recommended merchants, paid resources and deliveries).
package shopserver;

import com.valdenex.common.bean.OrderDeliveryStatusVO;
import com.valdenex.common.requestbean.DeliverRequest;
import com.valdenex.common.requestbean.NewsRequest;
import com.valdenex.common.requestbean.PayFWRequest;
import com.valdenex.common.requestbean.SearchRequest;
import com.valdenex.common.requestbean.WoodGuideRequest;
import com.valdenex.common.requestbean.WoodIndexRequest;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the home tab reads, kept by the server:
 * <ul>
 * <li>news by type code (the subtypes of "portal/common/selectInformation"), newest first;</li>
 * <li>the wood index: a price per platform (woodType), wood (woodName) and day for the last 30
 * days up to yesterday; a query without dates gets the latest day;</li>
 * <li>guide prices per province (shipTo) and goods type, grouped in reports;</li>
 * <li>paid resources (contacts of timber on offer): a viewer, member or device, sees a
 * resource's phone once it has unlocked it; a member unlocks with one of their unlocks (a new
 * member has none), bought through orders that stay unpaid here, since payment can't be
 * had;</li>
 * <li>wanted timber (purchase requests), whose buyer's phone is unlocked the same way, with the
 * same unlocks;</li>
 * <li>the goods it helps sell, from the mall (MallCalls, source "xhs");</li>
 * <li>deliveries, held in NaviCalls.deliveries: T to deliver, P on the way, C delivered.</li>
 * </ul>
 */
public class HomeCalls {
    static final String[] PLATFORMS = {"中国木材指数", "太仓", "满洲里", "岚山", "二连浩特"};
    static final String[] WOODS = {"原木", "锯材"};
    /**
     * Goods type codes the guide pages send, with their names.
     */
    static final String[][] GUIDE_TYPES = {{"10470", "木方"}, {"10187", "建筑模板"}, {"1012", "板材"}, {"1013", "人造板"}, {"1014", "景观木"}};
    static final String[] PROVINCES = {"江苏", "山东"};

    final List<Map<String, Object>> news = new ArrayList<>();
    /**
     * The index, oldest day first, as WoodIndex reads it: wood_id, wood_name, wood_type (the
     * platform), wood_date, wood_price and wood_range (the change from the day before in percent,
     * "-" for none).
     */
    public final List<Map<String, Object>> woodIndex = new ArrayList<>();
    final List<Map<String, Object>> guides = new ArrayList<>();
    /**
     * The guide reports, as WoodGuideReportModel reads them, with their goodsType.
     */
    public final List<Map<String, Object>> reports = new ArrayList<>();
    final Map<String, String> params = new LinkedHashMap<>();
    final List<Map<String, Object>> merchants = new ArrayList<>();
    final List<Map<String, Object>> resources = new ArrayList<>();
    /**
     * The wanted timber, as FWResModel reads it, by buyId.
     */
    final List<Map<String, Object>> wanted = new ArrayList<>();
    /**
     * Resource and wanted ids each viewer (member id or device id) has unlocked.
     */
    public final Map<String, Set<String>> unlocked = new LinkedHashMap<>();
    /**
     * Each member's unlocks left, by user id.
     */
    public final Map<Integer, Integer> unlocksLeft = new LinkedHashMap<>();
    /**
     * The payment orders made, by payNo: the request as sent. None is ever paid.
     */
    public final Map<String, PayFWRequest> orders = new LinkedHashMap<>();
    /**
     * Names of the files uploaded, in order.
     */
    public final List<String> uploads = new ArrayList<>();

    static void register(ShopServer server) {
        HomeCalls home = server.keep(new HomeCalls());
        server.on("tenantadmin/portal/recommendTenantList", call -> home.merchants)
                .on("portal/index/info/list", call -> home.news(call.as(NewsRequest.class)))
                .on("portal/index/woodIndex/detail", call -> home.woodIndex(call.as(WoodIndexRequest.class)))
                .on("platform/portal/getNewTime", call -> home.newTime())
                .on("platform/portal/newGuideDetail", call -> home.guides(call.as(WoodGuideRequest.class)))
                .on("platform/portal/getGuideList", call -> home.guides(call.as(WoodGuideRequest.class)))
                .on("platform/portal/getReportList", call -> home.reports(call.as(WoodGuideRequest.class)))
                .on("portal/common/selectOneByParamKey", call -> home.param(call.string()))
                .on("goods/portal/resourceList", call -> home.resources(home.resources, call.field("deviceId"), call.as(PayFWRequest.class)))
                .on("goods/marketResource/resourceListUser", call -> home.resources(home.resources, "u" + call.member().userId, call.as(PayFWRequest.class)))
                .on("goods/portal/ResourceDetail", call -> {
                    String[] idAndDevice = call.string().split("-", 2);
                    return home.resource(home.resources, "resourceId", idAndDevice[0], idAndDevice.length > 1 ? idAndDevice[1] : "");
                })
                .on("goods/marketResource/resourceUserDetail", call -> home.resource(home.resources, "resourceId", call.string(), "u" + call.member().userId))
                .on("goods/marketResourceUser/resourceUnlock", call -> home.unlock(call.member(), home.resources, "resourceId", call.string()))
                .on("goods/portal/buyList", call -> home.resources(home.wanted, call.field("deviceId"), call.as(PayFWRequest.class)))
                .on("goods/marketBuy/buyListUser", call -> home.resources(home.wanted, "u" + call.member().userId, call.as(PayFWRequest.class)))
                .on("goods/portal/buyDetail", call -> {
                    String[] idAndDevice = call.string().split("-", 2);
                    return home.resource(home.wanted, "buyId", idAndDevice[0], idAndDevice.length > 1 ? idAndDevice[1] : "");
                })
                .on("goods/marketBuy/buyUserDetail", call -> home.resource(home.wanted, "buyId", call.string(), "u" + call.member().userId))
                .on("goods/marketBuyUser/buyUnlock", call -> home.unlock(call.member(), home.wanted, "buyId", call.string()))
                .on("portal/esSell/find", call -> server.part(MallCalls.class).search(new SearchRequest("xhs")))
                .on("goods/marketNumber/detailNumbers", call -> home.numbers(call.member()))
                .on("goods/portal/appCreateOrder", call -> home.order(call.as(PayFWRequest.class)))
                .on("goods/marketPayRecord/createOrder", call -> home.order(call.as(PayFWRequest.class)))
                .on("goods/portal/searchOrder", call -> home.orderStatus(call.string()))
                .on("order/delivery/deliveryList", call -> home.deliveries(call.as(DeliverRequest.class)))
                .on("order/delivery/deliveryGoods", call -> home.deliver(call.as(DeliverRequest.class), "P"))
                .on("order/delivery/completeDelivery", call -> home.deliver(call.as(DeliverRequest.class), "C"))
                .on("order/upload", call -> {
                    // The multipart body's file part: its file name.
                    Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(new String(call.body, StandardCharsets.ISO_8859_1));
                    return home.upload(file.find() ? file.group(1) : "");
                });
    }

    HomeCalls() {
        String[][] items = {
                {"1", "俄罗斯原木进口量环比回升", "2026-12-15"}, {"1", "华东木材市场周报", "2026-12-10"},
                {"2", "新西兰辐射松出口价格上调", "2026-12-14"}, {"3", "小木平台上线配送跟踪", "2026-12-12"},
                {"4", "平台服务协议更新公告", "2026-12-08"}, {"5", "原木进口检疫新规解读", "2026-12-05"}};
        for (String[] item : items) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("infoId", "N" + (news.size() + 1));
            one.put("infoName", item[1]);
            one.put("releaseDate", item[2]);
            one.put("filePath", "news/N" + (news.size() + 1) + ".png");
            one.put("type", item[0]);
            news.add(one);
        }
        long day = 24L * 3600 * 1000;
        long today = System.currentTimeMillis();
        int id = 1;
        for (int d = 30; d >= 1; d--) {
            String date = date(today - d * day);
            for (int p = 0; p < PLATFORMS.length; p++) {
                for (int w = 0; w < WOODS.length; w++) {
                    double price = price(p, w, d);
                    double before = price(p, w, d + 1);
                    double change = Math.round((price - before) / before * 10000) / 100.0;
                    Map<String, Object> one = new LinkedHashMap<>();
                    one.put("wood_id", id++);
                    one.put("wood_name", WOODS[w]);
                    one.put("wood_type", PLATFORMS[p]);
                    one.put("wood_date", date);
                    one.put("wood_price", price);
                    one.put("wood_range", change == 0 ? "-" : String.valueOf(change));
                    woodIndex.add(one);
                }
            }
        }
        int guideId = 1;
        int reportId = 1;
        for (String province : PROVINCES) {
            for (String[] type : GUIDE_TYPES) {
                Map<String, Object> report = new LinkedHashMap<>();
                report.put("reportId", String.valueOf(reportId));
                report.put("woodReport", type[1] + "指导价");
                report.put("shipTo", province + "省");
                report.put("time", date(today - day));
                report.put("date", date(today - day));
                report.put("pageView", "0");
                report.put("goodsType", type[0]);
                reports.add(report);
                for (int i = 0; i < 6; i++) {
                    Map<String, Object> guide = new LinkedHashMap<>();
                    guide.put("guideId", guideId++);
                    guide.put("goodsType2Value", type[1]);
                    guide.put("goodsType3Value", i % 2 == 0 ? "樟子松" : "辐射松");
                    guide.put("goodsBrand", "华森");
                    guide.put("specification", (2 + i) + "m*" + (10 + i) + "cm");
                    guide.put("originArea", i % 2 == 0 ? "俄罗斯" : "新西兰");
                    guide.put("presentPrice", String.valueOf(1200 + reportId * 10 + i * 25));
                    guide.put("basicPriceUnit", "元/立方");
                    guide.put("fromYesterday", i % 3 == 0 ? "0" : i % 3 == 1 ? "5.00" : "-3.00");
                    guide.put("isend", 0);
                    guide.put("shipTo", province);
                    guide.put("goodsType", type[0]);
                    guide.put("reportId", String.valueOf(reportId));
                    guides.add(guide);
                }
                reportId++;
            }
        }
        params.put("appBrandList", "{\"list\":[{\"type\":\"原木\",\"kind\":\"针叶原木\"},{\"type\":\"原木\",\"kind\":\"阔叶原木\"},"
                + "{\"type\":\"锯材\",\"kind\":\"针叶锯材\"},{\"type\":\"板材\",\"kind\":\"胶合板\"}]}");
        params.put("marketPayList", "{\"list\":[{\"name\":\"单次\",\"num\":1,\"money\":\"5\",\"isHot\":false},"
                + "{\"name\":\"10次\",\"num\":10,\"money\":\"40\",\"isHot\":true},{\"name\":\"30次\",\"num\":30,\"money\":\"100\",\"isHot\":false}]}");
        String[][] tenants = {{"临沂华森木业有限公司", "91371300MA3C8K2X1A"}, {"太仓港林木材贸易有限公司", "91320500MA1N6B7Q3D"},
                {"京林板业有限公司", "91110000MA01C2R45E"}};
        for (String[] tenant : tenants) {
            Map<String, Object> merchant = new LinkedHashMap<>();
            merchant.put("name", tenant[0]);
            merchant.put("creditCode", tenant[1]);
            merchant.put("logo_pic_url", "logo/" + tenant[1] + ".png");
            merchants.add(merchant);
        }
        String[][] offers = {{"R1", "临沂华森木业", "T1001", "原木", "樟子松", "4m*30cm", "200", "方", "1280", "岚山", "13905390001"},
                {"R2", "太仓港林木材", "T1002", "原木", "红橡", "3m*50cm", "40", "方", "4600", "太仓", "13862210002"},
                {"R3", "个人卖家", "-1", "锯材", "白松", "4m*15cm*5cm", "80", "方", "2100", "满洲里", "13900000003"}};
        for (String[] offer : offers) resources.add(timber("resourceId", offer, date(today - day) + " 09:30:00"));
        String[][] requests = {{"B1", "京林板业", "T1003", "板材", "胶合板", "1220*2440*18mm", "1000", "张", "0", "天津", "13601000003"},
                {"B2", "个人买家", "-1", "原木", "落叶松", "4m*26cm", "60", "方", "1150", "满洲里", "13900000013"}};
        for (String[] request : requests) wanted.add(timber("buyId", request, date(today - 2 * day) + " 10:00:00"));
    }

    /**
     * A resource (idKey "resourceId") or wanted timber ("buyId") from its row: id, supplier, tenant
     * code, goods type and subtype, specification, stock, unit, price, place, phone.
     */
    private static Map<String, Object> timber(String idKey, String[] row, String createdTime) {
        Map<String, Object> one = new LinkedHashMap<>();
        one.put(idKey, row[0]);
        one.put("supplier", row[1]);
        one.put("tenantCode", row[2]);
        one.put("goodsType1Value", row[3]);
        one.put("goodsType2Value", row[4]);
        one.put("specification", row[5]);
        one.put("goodsStock", row[6]);
        one.put("goodsStockUnit", row[7]);
        one.put("basicPrice", row[8]);
        one.put("basicPriceUnit", "元/" + row[7]);
        one.put("shipTo", row[9]);
        one.put("phone", row[10]);
        one.put("remarks", "");
        one.put("createdTime", createdTime);
        return one;
    }

    private static double price(int platform, int wood, int daysAgo) {
        return 1000 + platform * 100 + wood * 300 + (daysAgo * 37 % 11) * 5;
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    synchronized Object news(NewsRequest request) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> one : news) {
            if (ShopServer.empty(request.infoType) || request.infoType.equals(one.get("type"))) found.add(one);
        }
        return ShopServer.page(found, request.pageNum, request.pageSize, 1);
    }

    synchronized List<Map<String, Object>> woodIndex(WoodIndexRequest request) {
        String start = request.startDate;
        String end = request.endDate;
        if (ShopServer.empty(start) && ShopServer.empty(end)) {
            start = end = (String) woodIndex.get(woodIndex.size() - 1).get("wood_date");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> one : woodIndex) {
            String date = (String) one.get("wood_date");
            if ((ShopServer.empty(request.woodType) || request.woodType.equals(one.get("wood_type")))
                    && (ShopServer.empty(request.woodName) || request.woodName.equals(one.get("wood_name")))
                    && (ShopServer.empty(start) || date.compareTo(start) >= 0) && (ShopServer.empty(end) || date.compareTo(end) <= 0)) {
                found.add(one);
            }
        }
        return found;
    }

    synchronized Map<String, Object> newTime() {
        Map<String, Object> time = new LinkedHashMap<>();
        time.put("createdTime", reports.get(0).get("date"));
        return time;
    }

    /**
     * The guides of a report (reportId), or of a province and goods type, a page at a time
     * (isPage false: all of them).
     */
    synchronized Object guides(WoodGuideRequest request) {
        String type = !ShopServer.empty(request.goodsType2) ? request.goodsType2 : request.goodsType1;
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> guide : guides) {
            if (!ShopServer.empty(request.reportId) ? request.reportId.equals(guide.get("reportId"))
                    : (ShopServer.empty(request.shipTo) || request.shipTo.startsWith((String) guide.get("shipTo")))
                    && (ShopServer.empty(type) || type.equals(guide.get("goodsType")))) {
                found.add(guide);
            }
        }
        if (!ShopServer.empty(request.reportId)) {
            for (Map<String, Object> report : reports) {
                if (request.reportId.equals(report.get("reportId"))) {
                    report.put("pageView", String.valueOf(Integer.parseInt((String) report.get("pageView")) + 1));
                }
            }
        }
        return request.pageSize > 0 ? ShopServer.page(found, request.pageNum, request.pageSize, 1)
                : ShopServer.page(found, 1, Math.max(1, found.size()), 1);
    }

    synchronized Object reports(WoodGuideRequest request) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> report : reports) {
            if (ShopServer.empty(request.goodsType) || request.goodsType.equals(report.get("goodsType"))) found.add(report);
        }
        return ShopServer.page(found, request.pageNum, request.pageSize, 1);
    }

    synchronized Map<String, Object> param(String key) {
        if (!params.containsKey(key)) return null;
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("paramValue", params.get(key));
        return param;
    }

    /**
     * A resource (or wanted timber) as that viewer sees it: status "1" and the phone once
     * unlocked, else status "0" and no phone.
     */
    private Map<String, Object> seen(Map<String, Object> resource, String viewer) {
        Object id = resource.containsKey("buyId") ? resource.get("buyId") : resource.get("resourceId");
        boolean open = unlocked.getOrDefault(viewer, new LinkedHashSet<>()).contains(id);
        Map<String, Object> one = new LinkedHashMap<>(resource);
        one.put("status", open ? "1" : "0");
        if (!open) one.remove("phone");
        return one;
    }

    /** One page of the resources (or wanted timber) as that viewer sees them. */
    synchronized Object resources(List<Map<String, Object>> items, String viewer, PayFWRequest request) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> resource : items) found.add(seen(resource, viewer));
        return ShopServer.page(found, request.pageNum, request.pageSize, 1);
    }

    /** The resource (or wanted timber) whose idKey ("resourceId" or "buyId") is that id. */
    synchronized Map<String, Object> resource(List<Map<String, Object>> items, String idKey, String id, String viewer)
            throws ShopServer.Failure {
        for (Map<String, Object> resource : items) {
            if (resource.get(idKey).equals(id)) return seen(resource, viewer);
        }
        throw new ShopServer.Failure(ShopServer.REFUSED, "no such " + idKey + ": " + id);
    }

    synchronized Object unlock(SessionCalls.Member member, List<Map<String, Object>> items, String idKey, String id)
            throws ShopServer.Failure {
        resource(items, idKey, id, "");
        return spend(member, id);
    }

    /**
     * The member unlocks that resource or request with one of their unlocks (none spent on one
     * unlocked before).
     */
    private Object spend(SessionCalls.Member member, String id) throws ShopServer.Failure {
        int left = unlocksLeft.getOrDefault(member.userId, 0);
        Set<String> mine = unlocked.computeIfAbsent("u" + member.userId, k -> new LinkedHashSet<>());
        if (mine.contains(id)) return null;
        if (left <= 0) throw new ShopServer.Failure(ShopServer.REFUSED, "no unlocks left");
        unlocksLeft.put(member.userId, left - 1);
        mine.add(id);
        return null;
    }

    synchronized Map<String, Object> numbers(SessionCalls.Member member) {
        Map<String, Object> numbers = new LinkedHashMap<>();
        numbers.put("number", 1);
        numbers.put("surplusNumber", unlocksLeft.getOrDefault(member.userId, 0));
        return numbers;
    }

    /**
     * A payment order for unlocks: its number and the payment SDK's order text (Alipay's, or the
     * WeChat fields when an appId is sent). Nothing pays it here.
     */
    synchronized Map<String, Object> order(PayFWRequest request) {
        String payNo = "FW" + (orders.size() + 1);
        orders.put(payNo, request);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("payNo", payNo);
        if (ShopServer.empty(request.appId)) {
            order.put("prePayOrderInfo", "out_trade_no=" + payNo + "&total_amount=" + request.payAmount);
        } else {
            order.put("appid", request.appId);
            order.put("prepayid", "wx" + payNo);
            order.put("noncestr", payNo);
            order.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        }
        return order;
    }

    /**
     * "1" paid, "0" not (yet).
     */
    synchronized String orderStatus(String payNo) throws ShopServer.Failure {
        if (!orders.containsKey(payNo)) throw new ShopServer.Failure(ShopServer.REFUSED, "no such order: " + payNo);
        return "0";
    }

    Object deliveries(DeliverRequest request) {
        List<OrderDeliveryStatusVO> found = new ArrayList<>();
        for (OrderDeliveryStatusVO delivery : NaviCalls.deliveries.values()) {
            if ((ShopServer.empty(request.deliveryStatus) || request.deliveryStatus.equals(delivery.getDeliveryStatus()))
                    && (ShopServer.empty(request.orderNo) || String.valueOf(delivery.getOrderNo()).contains(request.orderNo))) {
                found.add(delivery);
            }
        }
        found.sort((a, b) -> String.valueOf(a.getUuid()).compareTo(String.valueOf(b.getUuid())));
        return ShopServer.page(found, 1, Math.max(1, found.size()), 1);
    }

    /**
     * Loading (to "P") needs a delivery waiting ("T"), completing (to "C") one on the way ("P").
     */
    Object deliver(DeliverRequest request, String to) throws ShopServer.Failure {
        OrderDeliveryStatusVO delivery = request.uuid == null ? null : NaviCalls.deliveries.get(request.uuid);
        if (delivery == null) throw new ShopServer.Failure(ShopServer.REFUSED, "no such delivery: " + request.uuid);
        synchronized (delivery) {
            if (!delivery.getDeliveryStatus().equals(to.equals("P") ? "T" : "P")) {
                throw new ShopServer.Failure(ShopServer.REFUSED, "delivery " + request.uuid + " is " + delivery.getDeliveryStatus());
            }
            String now = ShopServer.now();
            if (to.equals("P")) {
                delivery.setLoadingPhotosUrl(request.loadingPhotosUrl);
                delivery.setLoadingVideoUrl(request.loadingVideoUrl);
                delivery.setLoadingTime(now);
            } else {
                delivery.setUnloadingPhotosUrl(request.unloadingPhotosUrl);
                delivery.setUnloadingVideoUrl(request.unloadingVideoUrl);
                delivery.setUnloadingTime(now);
            }
            delivery.setDeliveryStatus(to);
        }
        return null;
    }

    synchronized Map<String, Object> upload(String fileName) {
        uploads.add(fileName);
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("url", "upload/" + uploads.size() + "-" + fileName);
        return file;
    }
}
