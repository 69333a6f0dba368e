// Part of the stand-in shop server (see ShopServer): the mall's calls (goods, merchants, carts).
package shopserver;

import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.bean.MerchantInfo;
import com.valdenex.common.bean.SearchMerchantBean;
import com.valdenex.common.bean.TenantStatus;
import com.valdenex.common.requestbean.MerchantSearchRequest;
import com.valdenex.common.requestbean.SearchRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The goods on sale (held as the app's GoodsDetail, which the goods list reads as Goods), the
 * merchants selling them (by credit code), and each member's cart. Goods are searched by the
 * request's keyword, filters, sort and page (pages from 0); merchants by name (pages from 1). The
 * goods the platform helps sell have the source "xhs", the others "ord".
 */
public class MallCalls {

    /**
     * A merchant: its codes and province, and the profile the merchant page shows.
     */
    public static class Merchant {
        public final String creditCode;
        public final String tenantCode;
        public final String province;
        public final MerchantInfo info = new MerchantInfo();

        Merchant(String creditCode, String tenantCode, String province) {
            this.creditCode = creditCode;
            this.tenantCode = tenantCode;
            this.province = province;
        }
    }

    /**
     * The carts: each member's lines by userId, oldest first. A line is the GoodsDetail as the app
     * sent it to "cart/addCarts" (goodsNo, goodsNum, inputScc the adding member's company,
     * companyName the seller, specification...); adding goods already in the cart adds to that
     * line's goodsNum.
     */
    public final Map<Integer, List<GoodsDetail>> carts = new LinkedHashMap<>();

    private final List<GoodsDetail> goods = new ArrayList<>();
    private final Map<String, Merchant> merchants = new LinkedHashMap<>();

    static void register(ShopServer server) {
        MallCalls mall = server.keep(new MallCalls());
        server.on("portal/esProduct/search", call -> mall.search(call.as(SearchRequest.class)))
                .on("portal/esProduct/detail", call -> mall.detail(call.string()))
                .on("portal/tenant/mallTenantInfo", call -> mall.merchant(call.string()).info)
                .on("portal/tenant/searchTenant", call -> mall.searchMerchants(call.as(MerchantSearchRequest.class)))
                .on("cart/addCarts", call -> mall.addCart(call.member(), call.as(GoodsDetail.class)))
                .on("tenantadmin/userTenantStatus", call -> tenantStatus(call.member()));
    }

    MallCalls() {
        addMerchant("91371300MA3C8K2X1A", "T1001", "山东省", "临沂华森木业有限公司", "原木、锯材进口与批发",
                "山东省临沂市兰山区木材市场8号", "王经理", "13905390001", "2016-05-12", "1");
        addMerchant("91320500MA1N6B7Q3D", "T1002", "江苏省", "太仓港林木材贸易有限公司", "进口原木、烘干材",
                "江苏省苏州市太仓港区木材园", "李经理", "13862210002", "2018-09-03", "0");
        addMerchant("91110000MA01C2R45E", "T1003", "北京市", "京林板业有限公司", "胶合板、细木工板、木制品",
                "北京市西城区板材城3号", "赵经理", "13601000003", "2020-01-20", "0");
        // Each product in three lengths, as timber is sold.
        int n = 1;
        for (double len : new double[]{2, 4, 6}) {
            addGoods("G" + n++, "91371300MA3C8K2X1A", "俄罗斯樟子松原木", "原木", "针叶原木", "樟子松", "俄罗斯", "岚山", len, 0.3, 0.3, 1280, 5, 200);
            addGoods("G" + n++, "91371300MA3C8K2X1A", "新西兰辐射松原木", "原木", "针叶原木", "落叶松", "新西兰", "岚山", len, 0.35, 0.35, 1150, 10, 300);
            addGoods("G" + n++, "91371300MA3C8K2X1A", "樟子松板材", "锯材", "针叶锯材", "樟子松", "俄罗斯", "满洲里", len, 0.15, 0.05, 2100, 2, 80);
            addGoods("G" + n++, "91320500MA1N6B7Q3D", "美国红橡原木", "原木", "阔叶原木", "橡木", "美国", "太仓", len, 0.5, 0.5, 4600, 1, 40);
            addGoods("G" + n++, "91320500MA1N6B7Q3D", "德国榉木原木", "原木", "阔叶原木", "榉木", "德国", "张家港", len, 0.45, 0.45, 3900, 1, 25);
            addGoods("G" + n++, "91320500MA1N6B7Q3D", "白蜡木窑干材", "烘干材", "窑干材", "白蜡木", "美国", "太仓", len, 0.2, 0.05, 5200, 3, 60);
            addGoods("G" + n++, "91110000MA01C2R45E", "杨木胶合板", "板材", "胶合板", "", "中国", "天津", len / 2, 1.22, 0.018, 0, 50, 1000);
            addGoods("G" + n++, "91110000MA01C2R45E", "松木细木工板", "板材", "细木工板", "", "中国", "天津", len / 2, 1.22, 0.017, 96, 50, 800);
        }
        // Goods the platform helps its merchants sell (source "xhs"), listed a day and two days ago.
        GoodsDetail[] helped = {
                addGoods("X1", "91320500MA1N6B7Q3D", "花旗松方木", "锯材", "针叶方木", "花旗松", "加拿大", "江苏省-太仓", 4, 0.1, 0.1, 2350, 5, 120),
                addGoods("X2", "91320500MA1N6B7Q3D", "柚木烘干板", "烘干材", "阔叶板材", "柚木", "缅甸", "山东省-岚山", 2.2, 0.2, 0.03, 9800, 1, 15)};
        for (int i = 0; i < helped.length; i++) {
            helped[i].setGoodsSource("xhs");
            helped[i].setD(System.currentTimeMillis() - (i + 1) * 24L * 3600 * 1000);
        }
    }

    public synchronized Merchant addMerchant(String creditCode, String tenantCode, String province, String name,
                                             String scope, String address, String contact, String phone,
                                             String joinTime, String vip) {
        Merchant merchant = new Merchant(creditCode, tenantCode, province);
        merchant.info.setCompanyName(name);
        merchant.info.setBusinessScope(scope);
        merchant.info.setAddress(address);
        merchant.info.setLogoPicUrl("logo/" + tenantCode + ".png");
        merchant.info.setTrackOrderName(contact);
        merchant.info.setTrackOrderPhone(phone);
        merchant.info.setJoinTime(joinTime);
        merchant.info.setVip(vip);
        merchants.put(creditCode, merchant);
        return merchant;
    }

    /**
     * Puts goods on sale for the merchant with that credit code: type, kind and tree type are its
     * category (goodsType1Value..3Value), len, wide and high in metres, the price in yuan per
     * cubic metre (0 negotiable), with the minimum order and the stock.
     */
    public synchronized GoodsDetail addGoods(String goodsNo, String creditCode, String name, String type, String kind,
                                             String treeType, String originArea, String shipTo, double len,
                                             double wide, double high, double price, int minOrderNum, double stock) {
        Merchant merchant = merchants.get(creditCode);
        GoodsDetail detail = new GoodsDetail();
        detail.setGoodsNo(goodsNo);
        detail.setGoodsName(name);
        detail.setGoodsSource("ord");
        detail.setGoodsType1Value(type);
        detail.setGoodsType2Value(kind);
        detail.setGoodsType3Value(treeType);
        detail.setTreeType(treeType);
        detail.setCname(merchant.info.getCompanyName());
        detail.setInputScc(creditCode);
        detail.setOriginArea(originArea);
        detail.setShipTo(shipTo);
        detail.setLen(len);
        detail.setWide(wide);
        detail.setHigh(high);
        detail.setLenUnit("m");
        detail.setWideUnit("m");
        detail.setHighUnit("m");
        detail.setTreeLevel("A级");
        detail.setGoodsBrand(merchant.info.getCompanyName());
        detail.setBasicPrice(price);
        detail.setBasicPriceUnit("方");
        detail.setMinOrderNum(minOrderNum);
        detail.setGoodsStock(stock);
        detail.setCoverUrl("goods/" + goodsNo + ".png");
        detail.setSlideshowUrls("goods/" + goodsNo + "-1.png,goods/" + goodsNo + "-2.png");
        detail.toName = merchant.info.getTrackOrderName();
        detail.setToPhone(merchant.info.getTrackOrderPhone());
        List<GoodsDetail.AttrsBean> attrs = new ArrayList<>();
        attrs.add(attr("产地", originArea));
        attrs.add(attr("树种", treeType));
        detail.setAttrs(attrs);
        goods.add(detail);
        return detail;
    }

    /**
     * The lines of that member's cart (an empty list for none).
     */
    public synchronized List<GoodsDetail> cart(int userId) {
        return new ArrayList<>(carts.getOrDefault(userId, new ArrayList<>()));
    }

    private static GoodsDetail.AttrsBean attr(String k, String v) {
        GoodsDetail.AttrsBean attr = new GoodsDetail.AttrsBean();
        attr.setK(k);
        attr.setV(v);
        return attr;
    }

    // BaseContentData<Goods>: one page of the goods matching the request.
    synchronized Map<String, Object> search(SearchRequest request) {
        List<GoodsDetail> found = new ArrayList<>();
        for (GoodsDetail item : goods) {
            if (matches(request, item)) found.add(item);
        }
        if (request.sort != null && request.sort.basicPrice != null) {
            Comparator<GoodsDetail> byPrice = Comparator.comparingDouble(GoodsDetail::getBasicPrice);
            found.sort("DESC".equalsIgnoreCase(request.sort.basicPrice) ? byPrice.reversed() : byPrice);
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("content", ShopServer.page(found, request.pageNum, request.pageSize, 0).get("list"));
        return content;
    }

    private static boolean matches(SearchRequest request, GoodsDetail item) {
        String keyword = request.keyword == null ? "" : request.keyword.trim();
        return (keyword.isEmpty() || item.getGoodsName().contains(keyword) || item.getTreeType().contains(keyword))
                && oneOf(request.goodsSource, item.getGoodsSource())
                && oneOf(request.type, item.getGoodsType1Value())
                && oneOf(request.kind, item.getGoodsType2Value())
                && oneOf(request.treeType, item.getGoodsType3Value())
                && oneOf(request.originArea, item.getOriginArea())
                && oneOf(request.shipTo, item.getShipTo())
                && oneOf(request.inputScc, item.getInputScc())
                && within(request.minLen, request.maxLen, item.getLen())
                && within(request.minWide, request.maxWide, item.getWide())
                && within(request.minHigh, request.maxHigh, item.getHigh());
    }

    /**
     * An empty filter lets all through; else the value must be one of its comma-joined choices.
     */
    private static boolean oneOf(String filter, String value) {
        return ShopServer.empty(filter) || Arrays.asList(filter.split(",")).contains(value);
    }

    private static boolean within(String min, String max, double value) {
        return (ShopServer.empty(min) || value >= Double.parseDouble(min))
                && (ShopServer.empty(max) || value <= Double.parseDouble(max));
    }

    // BaseContentData<GoodsDetail>, the one goods of that number.
    private synchronized Map<String, Object> detail(String goodsNo) throws ShopServer.Failure {
        for (GoodsDetail item : goods) {
            if (item.getGoodsNo().equals(goodsNo)) {
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("content", Arrays.asList(item));
                return content;
            }
        }
        throw new ShopServer.Failure(ShopServer.REFUSED, "no such goods");
    }

    private synchronized Merchant merchant(String creditCode) throws ShopServer.Failure {
        Merchant merchant = creditCode == null ? null : merchants.get(creditCode);
        if (merchant == null) throw new ShopServer.Failure(ShopServer.REFUSED, "no such merchant");
        return merchant;
    }

    // BaseListData<SearchMerchantBean>: the merchants whose name holds the search's name.
    private synchronized Map<String, Object> searchMerchants(MerchantSearchRequest request) {
        List<SearchMerchantBean> found = new ArrayList<>();
        for (Merchant merchant : merchants.values()) {
            if (request.name != null && !merchant.info.getCompanyName().contains(request.name.trim())) continue;
            SearchMerchantBean bean = new SearchMerchantBean();
            bean.setName(merchant.info.getCompanyName());
            bean.setProvince(merchant.province);
            bean.setBusinessScope(merchant.info.getBusinessScope());
            bean.setLogoPicUrl(merchant.info.getLogoPicUrl());
            bean.setCreditCode(merchant.creditCode);
            bean.setTenantCode(merchant.tenantCode);
            found.add(bean);
        }
        return ShopServer.page(found, request.pageNum, request.pageSize, 1);
    }

    private synchronized Object addCart(SessionCalls.Member member, GoodsDetail line) throws ShopServer.Failure {
        if (line.getGoodsNo() == null) throw new ShopServer.Failure(ShopServer.REFUSED, "no goods");
        detail(line.getGoodsNo());
        List<GoodsDetail> cart = carts.computeIfAbsent(member.userId, id -> new ArrayList<>());
        for (GoodsDetail held : cart) {
            if (held.getGoodsNo().equals(line.getGoodsNo())) {
                held.setGoodsNum(held.getGoodsNum() + line.getGoodsNum());
                return null;
            }
        }
        cart.add(line);
        return null;
    }

    /**
     * The signed-in member's company (its tenant fields); no name while the member has none.
     */
    private static TenantStatus tenantStatus(SessionCalls.Member member) {
        TenantStatus status = new TenantStatus();
        status.setTenantName(member.companyName);
        status.setTenantCode(member.tenantCode);
        status.setTenantAuditStatus(member.tenantAuditStatus);
        return status;
    }
}
