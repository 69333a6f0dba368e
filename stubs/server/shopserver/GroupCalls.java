// Part of the stand-in shop server (see ShopServer): group buys and the members' joined orders.
package shopserver;

import com.valdenex.common.bean.MyGroup;
import com.valdenex.common.bean.MyGroupDetailBean;
import com.valdenex.common.requestbean.DeleteGroupRequest;
import com.valdenex.common.requestbean.JoinGroupRequest;
import com.valdenex.common.requestbean.MyGroupListRequest;
import com.valdenex.common.requestbean.QuitGroupRequest;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The group buys and the calls of "my group buys": the member's joined orders by state, a group's
 * progress, quitting, deleting, and the group side of "pay/pay" (CartCalls' path).
 * <p>
 * The store: a {@link Group} is goods of a merchant at a group price, with an earnest per unit, a
 * target count (in the goods' unit) and its times ({@link #open} opens another); members join it
 * with a number of units, each {@link Join} being their group order, whose trade number (joinNo)
 * its earnest is paid by. {@link #join} adds one (the joining call does it), {@link #paid} is the
 * payment's notice that its earnest came in (payments here stay unpaid, so only the platform or a
 * test gives it), and {@link #close} is the group's end: reached or failed.
 * <p>
 * States are the app's (STATUS.getStatus): a join's groupMarginStatus is "0" unpaid, "1" paid, "2"
 * refunded; its joinStatus "P" gathering, "S" the group succeeded, "F" it failed or was quit. Only
 * a paid earnest counts towards the group. The answers' groupNum is what the group still lacks of
 * its target (the app shows progress as groupGoodsNum / (groupGoodsNum + groupNum)).
 */
public class GroupCalls {

    /**
     * A group buy. status: "P" gathering, "S" reached its target, "F" failed.
     */
    public static class Group {
        public final String groupNo;
        public final String goodsNo;
        public final String goodsName;
        public final String specification;
        public final String originArea;
        public final String unit;
        public final String companyName;
        public final String companyScc;
        public final double price;
        public final double earnest;
        public final int target;
        public final String startTime;
        public final String endTime;
        public String status = "P";
        public final List<Join> joins = new ArrayList<>();

        Group(String groupNo, String goodsNo, String goodsName, String specification, String originArea, String unit,
              String companyName, String companyScc, double price, double earnest, int target, String startTime, String endTime) {
            this.groupNo = groupNo;
            this.goodsNo = goodsNo;
            this.goodsName = goodsName;
            this.specification = specification;
            this.originArea = originArea;
            this.unit = unit;
            this.companyName = companyName;
            this.companyScc = companyScc;
            this.price = price;
            this.earnest = earnest;
            this.target = target;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        /**
         * The units joined with a paid earnest, of joins not failed.
         */
        public int joined() {
            int joined = 0;
            for (Join join : joins) {
                if ("1".equals(join.marginStatus) && !"F".equals(join.joinStatus)) joined += join.num;
            }
            return joined;
        }
    }

    /**
     * A member's group order: its trade number (joinNo), the member (userId, company), the units,
     * the earnest (earnest per unit times units) and its states; payType and amount are the last
     * payment asked; order is what the joining call was sent (address, goods), as it was sent.
     */
    public static class Join {
        public final String joinNo;
        public final Group group;
        public final int userId;
        public final String companyName;
        public final int num;
        public final double earnest;
        public final String createdTime;
        public final Object order;
        public String marginStatus = "0";
        public String joinStatus = "P";
        public String payType;
        public String amount;
        public String orderNo;
        public String note;
        public boolean deleted;

        Join(String joinNo, Group group, int userId, String companyName, int num, Object order) {
            this.joinNo = joinNo;
            this.group = group;
            this.userId = userId;
            this.companyName = companyName;
            this.num = num;
            this.earnest = BigDecimal.valueOf(group.earnest).multiply(BigDecimal.valueOf(num)).doubleValue();
            this.createdTime = ShopServer.now();
            this.order = order;
        }
    }

    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, Join> joins = new LinkedHashMap<>();

    static void register(ShopServer server) {
        GroupCalls calls = server.keep(new GroupCalls());
        server.on("groupbuy/joinGroupBuy", call -> calls.joinGroupBuy(call.member(), call.as(JoinGroupRequest.class)))
                .on("groupbuy/getMyGroupBuyList", call -> calls.list(call.member().userId, call.as(MyGroupListRequest.class)))
                .on("groupbuy/groupBuyProgress", call -> calls.progress(call.string()))
                .on("groupbuy/quitGroupBuy", call -> calls.quit(call.member().userId, call.as(QuitGroupRequest.class)))
                // The list sends its keys wrapped in a second BaseRequest, the detail in one.
                .on("groupbuy/delGroupBuy", call -> calls.delete(call.member().userId, call.reqData.getAsJsonObject().has("reqData")
                        ? server.gson.fromJson(call.reqData.getAsJsonObject().get("reqData"), DeleteGroupRequest.class)
                        : call.as(DeleteGroupRequest.class)));
    }

    GroupCalls() {
        String start = ShopServer.now();
        String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + 10 * 24 * 3600 * 1000L));
        Group pine = addGroup(new Group("GB0001", "G1", "俄罗斯樟子松原木", "2m*0.3m*0.3m", "俄罗斯", "方",
                "临沂华森木业有限公司", "91371300MA3C8K2X1A", 1180, 50, 200, start, end));
        Group oak = addGroup(new Group("GB0002", "G4", "美国红橡原木", "2m*0.5m*0.5m", "美国", "方",
                "太仓港林木材贸易有限公司", "91320500MA1N6B7Q3D", 4300, 200, 30, start, end));
        addGroup(new Group("GB0003", "G7", "杨木胶合板", "1m*1.22m*0.018m", "中国", "张",
                "京林板业有限公司", "91110000MA01C2R45E", 85, 5, 2000, start, end));
        // Buyers of the server's own (no members of the app).
        add(0, "宁波林木有限公司", pine, 60, null).marginStatus = "1";
        add(0, "苏州木材有限公司", pine, 40, null).marginStatus = "1";
        add(0, "宁波林木有限公司", oak, 12, null).marginStatus = "1";
    }

    private Group addGroup(Group group) {
        groups.put(group.groupNo, group);
        return group;
    }

    /**
     * The merchant opens another group of that one's goods, price, earnest and end, with its own
     * target; answers it.
     */
    public synchronized Group open(String groupNo, int target) {
        Group like = groups.get(groupNo);
        return addGroup(new Group(String.format("GB%04d", groups.size() + 1), like.goodsNo, like.goodsName, like.specification,
                like.originArea, like.unit, like.companyName, like.companyScc, like.price, like.earnest, target,
                ShopServer.now(), like.endTime));
    }

    /**
     * The group of that number, null for none.
     */
    public synchronized Group group(String groupNo) {
        return groups.get(groupNo);
    }

    /**
     * The group order of that trade number, null for none.
     */
    public synchronized Join find(String joinNo) {
        return joins.get(joinNo);
    }

    /**
     * Adds the member's (userId, company) group order of num units to the gathering group of that
     * number, unpaid, and answers it (its joinNo is the trade number its earnest is paid by). order
     * is kept as given (the joining request).
     */
    public synchronized Join join(int userId, String companyName, String groupNo, int num, Object order) throws ShopServer.Failure {
        Group group = groups.get(groupNo);
        if (group == null || !"P".equals(group.status)) throw new ShopServer.Failure(ShopServer.REFUSED, "该团购不存在或已结束");
        if (num <= 0) throw new ShopServer.Failure(ShopServer.REFUSED, "请填写购买数量");
        return add(userId, companyName, group, num, order);
    }

    private Join add(int userId, String companyName, Group group, int num, Object order) {
        Join join = new Join(String.format("GJ%08d", joins.size() + 1), group, userId, companyName, num, order);
        group.joins.add(join);
        joins.put(join.joinNo, join);
        return join;
    }

    // Joining from the group's page: the member's group order of the request's goods line (its
    // count sent as text), unpaid; answers its trade number, which the app then pays the earnest by.
    private Object joinGroupBuy(SessionCalls.Member member, JoinGroupRequest request) throws ShopServer.Failure {
        String num = request.orderGoodsList == null || request.orderGoodsList.isEmpty() ? null : request.orderGoodsList.get(0).goodsNum;
        return join(member.userId, member.companyName, request.groupNo, num == null || !num.matches("\\d{1,9}") ? 0 : Integer.parseInt(num), request).joinNo;
    }

    /**
     * The payment's notice that the order's earnest came in: it then counts towards its group.
     */
    public synchronized void paid(String joinNo) {
        joins.get(joinNo).marginStatus = "1";
    }

    /**
     * The group's end: when its paid units reach the target it succeeds and each paid order gets
     * its order number; else it fails and paid earnests are refunded. Unpaid orders fail either way.
     */
    public synchronized void close(String groupNo) {
        Group group = groups.get(groupNo);
        group.status = group.joined() >= group.target ? "S" : "F";
        for (Join join : group.joins) {
            if (!"P".equals(join.joinStatus)) continue;
            if ("S".equals(group.status) && "1".equals(join.marginStatus)) {
                join.joinStatus = "S";
                join.orderNo = "GO" + join.joinNo.substring(2);
            } else {
                join.joinStatus = "F";
                if ("1".equals(join.marginStatus)) join.marginStatus = "2";
            }
        }
    }

    // BaseListData<MyGroup>: the member's orders in that join state, not deleted, newest first.
    private synchronized Object list(int userId, MyGroupListRequest request) {
        List<MyGroup> rows = new ArrayList<>();
        for (Join join : joins.values()) {
            if (join.userId != userId || join.deleted) continue;
            if (!ShopServer.empty(request.joinStatus) && !request.joinStatus.equals(join.joinStatus)) continue;
            rows.add(0, row(join));
        }
        return ShopServer.page(rows, request.pageNum, request.pageSize, 1);
    }

    private static MyGroup row(Join join) {
        Group group = join.group;
        MyGroup row = new MyGroup();
        row.setGroupNo(group.groupNo);
        row.setJoinNo(join.joinNo);
        row.setGroupCompanyScc(group.companyScc);
        row.setGroupCompanyName(group.companyName);
        row.setJoinGroupNum(join.num);
        row.setGroupMargin(join.earnest);
        row.setGroupMarginStatus(join.marginStatus);
        row.setGoodsNo(group.goodsNo);
        row.setGoodsName(group.goodsName);
        row.setSpecification(group.specification);
        row.setOriginArea(group.originArea);
        row.setCoverUrl("goods/" + group.goodsNo + ".png");
        row.setGroupBasicPrice(group.price);
        row.setGroupStartTime(group.startTime);
        row.setGroupEndTime(group.endTime);
        row.setGroupNum(Math.max(0, group.target - group.joined()));
        row.setGroupGoodsNum(group.joined());
        row.setGroupStatus(group.status);
        row.setJoinStatus(join.joinStatus);
        row.setBasicPriceUnit(group.unit);
        row.setCreatedTime(join.createdTime);
        return row;
    }

    // MyGroupDetailBean: the group and its members (orders with a paid earnest), oldest first.
    private synchronized Object progress(String groupNo) throws ShopServer.Failure {
        Group group = groups.get(groupNo);
        if (group == null) throw new ShopServer.Failure(ShopServer.REFUSED, "该团购不存在");
        MyGroupDetailBean.GroupBuyInfoVOBean info = new MyGroupDetailBean.GroupBuyInfoVOBean();
        info.setGroupNo(group.groupNo);
        info.setGoodsNo(group.goodsNo);
        info.setGoodsName(group.goodsName);
        info.setSpecification(group.specification);
        info.setOriginArea(group.originArea);
        info.setCoverUrl("goods/" + group.goodsNo + ".png");
        info.setBasicPriceUnit(group.unit);
        info.setGroupBasicPrice(group.price);
        info.setGroupMargin(group.earnest);
        info.setGroupNum(Math.max(0, group.target - group.joined()));
        info.setGroupGoodsNum(group.joined());
        info.setGroupStartTime(group.startTime);
        info.setGroupEndTime(group.endTime);
        info.setGroupStatus(group.status);
        info.setCompanyName(group.companyName);
        info.setInputScc(group.companyScc);
        List<MyGroupDetailBean.GroupBuyJoinDetailVOListBean> members = new ArrayList<>();
        for (Join join : group.joins) {
            if (!"1".equals(join.marginStatus)) continue;
            MyGroupDetailBean.GroupBuyJoinDetailVOListBean member = new MyGroupDetailBean.GroupBuyJoinDetailVOListBean();
            member.setJoinNo(join.joinNo);
            member.setGroupNo(group.groupNo);
            member.setCompanyName(join.companyName);
            member.setJoinGroupNum(join.num);
            member.setGroupMargin(join.earnest);
            member.setGroupMarginStatus(join.marginStatus);
            member.setGroupTotalAmount(BigDecimal.valueOf(group.price).multiply(BigDecimal.valueOf(join.num)).toPlainString());
            member.setJoinStatus(join.joinStatus);
            member.setOrderNo(join.orderNo);
            member.setNote(join.note);
            member.setPayType(join.payType);
            member.setCreatedTime(join.createdTime);
            members.add(member);
        }
        MyGroupDetailBean detail = new MyGroupDetailBean();
        detail.setGroupBuyInfoVO(info);
        detail.setGroupBuyJoinDetailVOList(members);
        return detail;
    }

    private Join mine(int userId, String joinNo) throws ShopServer.Failure {
        Join join = joinNo == null ? null : joins.get(joinNo);
        if (join == null || join.userId != userId || join.deleted) throw new ShopServer.Failure(ShopServer.REFUSED, "订单不存在");
        return join;
    }

    // Quitting a gathering group, with or without a reason: the order fails and a paid earnest is
    // refunded (the platform keeps 5% of it as its fee, which the app tells the member).
    private synchronized Object quit(int userId, QuitGroupRequest request) throws ShopServer.Failure {
        Join join = mine(userId, request.joinNo);
        if (!"P".equals(join.joinStatus)) throw new ShopServer.Failure(ShopServer.REFUSED, "该订单不能退团");
        join.joinStatus = "F";
        join.note = request.note;
        if ("1".equals(join.marginStatus)) join.marginStatus = "2";
        return null;
    }

    // Deleting failed orders (quit or of a failed group); nothing is deleted if one can't be.
    private synchronized Object delete(int userId, DeleteGroupRequest request) throws ShopServer.Failure {
        List<Join> found = new ArrayList<>();
        for (String joinNo : request.keys == null ? new String[0] : request.keys) {
            Join join = mine(userId, joinNo);
            if (!"F".equals(join.joinStatus)) throw new ShopServer.Failure(ShopServer.REFUSED, "该订单不能删除");
            found.add(join);
        }
        for (Join join : found) join.deleted = true;
        return null;
    }

    /**
     * Whether that trade number is a group order's (then "pay/pay" is answered by {@link #pay}).
     */
    public synchronized boolean holds(String outTradeNo) {
        return outTradeNo != null && joins.containsKey(outTradeNo);
    }

    /**
     * Paying an unpaid order's earnest: the payment SDK's order (payType "5" Alipay's order text as
     * AliPayBean's body, else the WeChat fields); nothing pays it here, the order stays unpaid.
     */
    public synchronized Object pay(int userId, String outTradeNo, String payType, String amount) throws ShopServer.Failure {
        Join join = mine(userId, outTradeNo);
        if (!"0".equals(join.marginStatus) || !"P".equals(join.joinStatus))
            throw new ShopServer.Failure(ShopServer.REFUSED, "订单无需付款");
        join.payType = payType;
        join.amount = amount;
        Map<String, Object> order = new LinkedHashMap<>();
        if ("5".equals(payType)) {
            order.put("body", "out_trade_no=" + join.joinNo + "&total_amount=" + join.earnest);
        } else {
            order.put("payNo", join.joinNo);
            order.put("appid", "wxgroupbuy");
            order.put("prepayid", "wx" + join.joinNo);
            order.put("noncestr", join.joinNo);
            order.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        }
        return order;
    }
}
