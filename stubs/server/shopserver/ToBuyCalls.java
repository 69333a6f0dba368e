// Part of the stand-in shop server (see ShopServer): purchase requests ("to-buy", help-buy) and the
// offers made against them ("to-sell").
package shopserver;

import com.valdenex.common.bean.Goods;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.bean.ToBuyDetailBean;
import com.valdenex.common.requestbean.AddOfferRequest;
import com.valdenex.common.requestbean.HelpBuyRequest;
import com.valdenex.common.requestbean.ListPage;
import com.valdenex.common.requestbean.ListSellGoodsPage;
import com.valdenex.common.requestbean.PublishBean;
import com.valdenex.common.requestbean.SearchRequest;
import com.valdenex.common.requestbean.ToBuyDetailListRequest;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The purchase requests, newest first, each with the offers made against it. A member publishes
 * one for their company; the stand-in has no auditors, so it is audited (status 1, open to offers)
 * and may be cancelled (type 4) at once. Any member of another company offers one of their
 * company's goods (the mall's goods of that credit code) against it.
 */
public class ToBuyCalls {

    /**
     * A purchase request, answered as the app's ToBuyHistory (the member's own) and HelpBuy (the
     * open ones): status 1 audited, 2 waiting for audit, 3 refused; type 4 may be cancelled, 5
     * done, 6 cancelled.
     */
    public static class ExpectBuy {
        public String buyId;
        public String goodsName;
        public String companyName;
        public String contactsInfo;
        public String createdTime;
        public String auditTime;
        public String goodsNum;
        public String unit;
        public String specification;
        public String shipTo;
        public String originArea;
        public String startPrice;
        public String endPrice;
        public String note;
        public String goodsTypeValue;
        public String goodsTypeTwoValue;
        public String status = "1";
        public String type = "4";
        // Who published it: the member and their company's credit code.
        public transient int userId;
        public transient String creditCode;
        public final transient List<ToBuyDetailBean> offers = new ArrayList<>();
    }

    public final List<ExpectBuy> requests = new ArrayList<>();
    private final ShopServer server;
    private int next = 1;

    static void register(ShopServer server) {
        ToBuyCalls toBuy = server.keep(new ToBuyCalls(server));
        server.on("portal/index/add", call -> toBuy.publish(call.member(), call.as(PublishBean.class)))
                .on("tenantadmin/tenant-expect-buy/list", call -> toBuy.mine(call.member(), call.as(ListPage.class)))
                .on("tenantadmin/tenant-expect-buy/getExpectBuys", call -> toBuy.open(call.as(HelpBuyRequest.class)))
                .on("portal/index/page", call -> toBuy.offers(call.as(ToBuyDetailListRequest.class)))
                .on("portal/index/delete", call -> toBuy.delete(call.member(), call.as(BuyIds.class)))
                .on("portal/index/sameTenant", call -> toBuy.otherCompany(call.member(), call.field("buyId")))
                .on("portal/index/addOffer", call -> toBuy.addOffer(call.member(), call.as(AddOfferRequest.class)))
                .on("portal/esBuy/findList", call -> toBuy.goods(call.as(ListSellGoodsPage.class)));
    }

    static class BuyIds {
        List<String> buyIds;
    }

    ToBuyCalls(ShopServer server) {
        this.server = server;
        // A few requests of the mall's merchants, open to offers.
        add(0, "91320500MA1N6B7Q3D", "太仓港林木材贸易有限公司", "13862210002", "樟子松原木", "原木", "针叶原木",
                "200", "立方", "长4米 径30以上", "俄罗斯", "江苏 苏州市", "1200", "1300", "月底前交货");
        add(0, "91110000MA01C2R45E", "京林板业有限公司", "13601000003", "杨木胶合板", "板材", "胶合板",
                "500", "张", "1220*2440*18mm", "中国", "北京 北京市", "", "", "");
        add(0, "91371300MA3C8K2X1A", "临沂华森木业有限公司", "13905390001", "美国红橡原木", "原木", "阔叶原木",
                "40", "立方", "长3米以上", "美国", "山东 临沂市", "4000", "4500", "");
    }

    /**
     * Holds a request of that member (0 for none of the app's) and company, audited, as the
     * publish form sends it.
     */
    public synchronized ExpectBuy add(int userId, String creditCode, String company, String phone, String name,
                                      String type, String kind, String num, String unit, String specification,
                                      String originArea, String shipTo, String startPrice, String endPrice, String note) {
        ExpectBuy request = new ExpectBuy();
        request.buyId = "B" + next++;
        request.userId = userId;
        request.creditCode = creditCode;
        request.companyName = company;
        request.contactsInfo = phone;
        request.createdTime = ShopServer.now();
        request.auditTime = request.createdTime;
        request.goodsName = name;
        request.goodsTypeValue = type;
        request.goodsTypeTwoValue = kind;
        request.goodsNum = num;
        request.unit = unit;
        request.specification = specification;
        request.originArea = originArea;
        request.shipTo = shipTo;
        request.startPrice = startPrice;
        request.endPrice = endPrice;
        request.note = note;
        requests.add(0, request);
        return request;
    }

    private ExpectBuy publish(SessionCalls.Member member, PublishBean sent) {
        return add(member.userId, member.creditCode, member.companyName, member.mobile, sent.goodsName,
                sent.goodsTypeValue, sent.goodsTypeTwoValue, sent.goodsNum, sent.unit, sent.specification,
                sent.originArea, sent.shipTo, sent.startPrice, sent.endPrice, sent.note);
    }

    public synchronized ExpectBuy request(String buyId) throws ShopServer.Failure {
        for (ExpectBuy request : requests) {
            if (request.buyId.equals(buyId)) return request;
        }
        throw new ShopServer.Failure(ShopServer.REFUSED, "no such purchase request");
    }

    // BaseListData<ToBuyHistory>: the member's own requests (pages from 1).
    private synchronized Map<String, Object> mine(SessionCalls.Member member, ListPage page) {
        List<ExpectBuy> mine = new ArrayList<>();
        for (ExpectBuy request : requests) {
            if (request.userId == member.userId) mine.add(request);
        }
        return ShopServer.page(mine, page.pageNum, page.pageSize, 1);
    }

    // BaseListData<HelpBuy>: the requests of that status and goods types, newest first or by their
    // lowest price (priceSort 1 up, 2 down; negotiable ones last); pages from 0.
    private synchronized Map<String, Object> open(HelpBuyRequest filter) {
        List<ExpectBuy> found = new ArrayList<>();
        for (ExpectBuy request : requests) {
            if (same(filter.status, request.status) && same(filter.goodsTypeValue, request.goodsTypeValue)
                    && same(filter.goodsTypeTwoValue, request.goodsTypeTwoValue)) found.add(request);
        }
        if (filter.priceSort != 0) {
            Comparator<ExpectBuy> byPrice = Comparator.comparingDouble(r -> price(r.startPrice));
            found.sort(Comparator.comparing((ExpectBuy r) -> price(r.startPrice) == Double.MAX_VALUE)
                    .thenComparing(filter.priceSort == 1 ? byPrice : byPrice.reversed()));
        }
        return ShopServer.page(found, filter.pageNum, filter.pageSize, 0);
    }

    private static boolean same(String filter, String value) {
        return ShopServer.empty(filter) || filter.equals(value);
    }

    private static double price(String price) {
        try {
            return Double.parseDouble(price);
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }

    // BaseListData<ToBuyDetailBean>: the offers made against the request, oldest first (pages from 1).
    private synchronized Map<String, Object> offers(ToBuyDetailListRequest page) throws ShopServer.Failure {
        return ShopServer.page(request(page.buyId).offers, page.pageNum, page.pageSize, 1);
    }

    // Cancels the member's requests of those ids: they are gone, with their offers.
    private synchronized Object delete(SessionCalls.Member member, BuyIds ids) throws ShopServer.Failure {
        for (String buyId : ids.buyIds) {
            if (request(buyId).userId != member.userId) throw new ShopServer.Failure(ShopServer.REFUSED, "not your purchase request");
        }
        for (String buyId : ids.buyIds) requests.remove(request(buyId));
        return null;
    }

    // As HelpBuyAdapter reads it: true when the request is another company's, so the member may
    // offer goods; false for their own company's.
    private synchronized boolean otherCompany(SessionCalls.Member member, String buyId) throws ShopServer.Failure {
        String company = request(buyId).creditCode;
        return company == null || !company.equals(member.creditCode);
    }

    // An offer of one of the member company's goods, at the price sent.
    @SuppressWarnings("unchecked")
    private synchronized Object addOffer(SessionCalls.Member member, AddOfferRequest sent) throws ShopServer.Failure {
        ExpectBuy request = request(sent.buyId);
        GoodsDetail goods = null;
        ListSellGoodsPage all = new ListSellGoodsPage(0, member.creditCode);
        all.pageSize = Integer.MAX_VALUE;
        for (GoodsDetail held : (List<GoodsDetail>) goods(all).get("content")) {
            if (held.getGoodsNo().equals(sent.goodsNo)) goods = held;
        }
        if (goods == null) throw new ShopServer.Failure(ShopServer.REFUSED, "no such goods of your company");
        ToBuyDetailBean offer = new ToBuyDetailBean();
        offer.setOfferId(request.buyId + "-" + (request.offers.size() + 1));
        offer.setGoodsNo(sent.goodsNo);
        offer.setGoodsName(sent.goodsName);
        offer.setCompanyName(sent.companyName);
        offer.setBuyCompanyName(request.companyName);
        offer.setBuyPrice(sent.price);
        offer.setContacts(sent.contacts);
        offer.setContactsTel(sent.contactsTel);
        offer.setShipTo(sent.shipTo);
        offer.setPush(sent.push == null ? 0 : Integer.parseInt(sent.push));
        offer.setPublishTime(ShopServer.now());
        offer.setGoodsNum(request.goodsNum);
        offer.setSpecification(server.gson.fromJson(server.gson.toJsonTree(goods), Goods.class).getParams());
        offer.setGoodsStock(goods.getGoodsStock());
        offer.setBasicPriceUnit(goods.getBasicPriceUnit());
        offer.setGoodsTypeValue(goods.getGoodsType1Value());
        offer.setGoodsTypeTwoValue(goods.getGoodsType2Value());
        request.offers.add(offer);
        return null;
    }

    // BaseContentData<Goods>: the company's goods of those types (pages from 0), searched in the
    // mall's; a request without a company finds none.
    private Map<String, Object> goods(ListSellGoodsPage page) {
        SearchRequest search = new SearchRequest();
        search.inputScc = ShopServer.empty(page.inputScc) ? "-" : page.inputScc;
        search.type = page.typeOne;
        search.kind = page.typeTwo;
        search.pageNum = page.pageNum;
        search.pageSize = page.pageSize;
        return server.part(MallCalls.class).search(search);
    }
}
