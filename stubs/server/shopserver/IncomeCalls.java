// Part of the stand-in shop server (see ShopServer): a member's income from its team, and the
// verification results the "mine" result screens read.
package shopserver;

import com.calravo.mine.requestbean.ESPersonRequest;
import com.valdenex.common.bean.BillingList;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.NameAuthInfo;
import com.valdenex.common.bean.PartnerOrderVosBean;
import com.valdenex.common.bean.TeamBean;
import com.valdenex.common.requestbean.IncomeRequest;
import com.valdenex.common.requestbean.MyIncomeRequest;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * A member's team: the partners it brought to the shop ({@link #join}). A partner's order earns
 * the member a share, which the shop's accounts book ({@link #book}) as a PartnerOrderVosBean row:
 * fixtureDate the order's day, orderTime the day its share settles, myEarnings the member's
 * share, isGet "1" once paid out, else "0". From these the calls answer: the member's earnings
 * (portal/user/myEarnings: paid out in all, this month and last, and the orders and estimated
 * income of today, yesterday, the last 7 and 30 days), its records (myEarningsOrderAll: estimated
 * ones by order day, settled ones by settling day, in the range sent, newest first, paged from 0;
 * justLookSpor 1 keeps the partners dealing in finished goods), its team with what each brought
 * (myTeam) and one partner's records (selectOneInMyTeam, by the partner's mobile).
 * <p>
 * The verification results: a member's name is the one its e-signature check passed
 * (AuthCalls.persons: name and ID number); its company is its newest company application
 * (AuthCalls.applied), with the tenant's invoice details (its default billing entry, TenantCalls).
 */
public class IncomeCalls {

    static class Partner {
        final SessionCalls.Member member;
        final String joined;
        final boolean finishedGoods;

        Partner(SessionCalls.Member member, boolean finishedGoods) {
            this.member = member;
            this.joined = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            this.finishedGoods = finishedGoods;
        }
    }

    static class Earning {
        final Partner partner;
        final PartnerOrderVosBean row;

        Earning(Partner partner, PartnerOrderVosBean row) {
            this.partner = partner;
            this.row = row;
        }
    }

    private final ShopServer server;
    // Each member's partners and the earnings they brought it, by the member's userId.
    private final Map<Integer, List<Partner>> teams = new HashMap<>();
    private final Map<Integer, List<Earning>> earnings = new HashMap<>();

    IncomeCalls(ShopServer server) {
        this.server = server;
    }

    static void register(ShopServer server) {
        IncomeCalls income = server.keep(new IncomeCalls(server));
        server.on("portal/user/myEarnings", call -> income.summary(call.member()))
                .on("portal/user/myEarningsOrderAll", call -> income.records(call.member(), call.as(MyIncomeRequest.class)))
                .on("portal/user/myTeam", call -> income.team(call.member()))
                .on("portal/user/selectOneInMyTeam", call -> income.partner(call.member(), call.as(IncomeRequest.class)))
                .on("portal/user/auth/info", call -> income.authInfo(call.member(), call.string()))
                .on("portal/tenant/queryOne", call -> income.company(call.member()));
    }

    /**
     * The partner joins the member's team; finishedGoods: it deals in finished goods.
     */
    public synchronized void join(SessionCalls.Member member, SessionCalls.Member partner, boolean finishedGoods) {
        teams.computeIfAbsent(member.userId, id -> new ArrayList<>()).add(new Partner(partner, finishedGoods));
    }

    /**
     * A share of the partner's order, booked to the member whose team it is in.
     */
    public synchronized void book(SessionCalls.Member partner, PartnerOrderVosBean row) {
        for (Map.Entry<Integer, List<Partner>> team : teams.entrySet()) {
            for (Partner p : team.getValue()) {
                if (p.member == partner) earnings.computeIfAbsent(team.getKey(), id -> new ArrayList<>()).add(new Earning(p, row));
            }
        }
    }

    private List<Earning> earnings(SessionCalls.Member member) {
        return earnings.getOrDefault(member.userId, new ArrayList<>());
    }

    private static BigDecimal sum(List<PartnerOrderVosBean> rows) {
        BigDecimal sum = BigDecimal.ZERO;
        for (PartnerOrderVosBean row : rows) sum = sum.add(new BigDecimal(row.getMyEarnings()));
        return sum;
    }

    private static boolean settled(PartnerOrderVosBean row) {
        return "1".equals(row.getIsGet());
    }

    // Whether the day ("yyyy-MM-dd", maybe with its time) is in the range, whose ends are days or
    // months ("yyyy-MM"); an end not sent leaves that side open.
    static boolean within(String day, String start, String over) {
        return (ShopServer.empty(start) || day.compareTo(start) >= 0)
                && (ShopServer.empty(over) || day.substring(0, Math.min(day.length(), over.length())).compareTo(over) <= 0);
    }

    // The rows of the days from "from" to "to" days ago: their count and the estimated income.
    private static Map<String, Object> period(List<Earning> earnings, int from, int to) {
        LocalDate today = LocalDate.now();
        List<PartnerOrderVosBean> rows = new ArrayList<>();
        for (Earning e : earnings) {
            if (within(e.row.getFixtureDate(), today.minusDays(from).toString(), today.minusDays(to).toString())) rows.add(e.row);
        }
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("orderCount", rows.size());
        day.put("predictTotalAmount", sum(rows).doubleValue());
        return day;
    }

    // The paid-out earnings settled in the month ("yyyy-MM"), or in all with null, in whole yuan.
    private static int paid(List<Earning> earnings, String month) {
        List<PartnerOrderVosBean> rows = new ArrayList<>();
        for (Earning e : earnings) {
            if (settled(e.row) && (month == null || e.row.getOrderTime().startsWith(month))) rows.add(e.row);
        }
        return sum(rows).setScale(0, RoundingMode.DOWN).intValue();
    }

    private synchronized Object summary(SessionCalls.Member member) {
        List<Earning> mine = earnings(member);
        String month = LocalDate.now().toString().substring(0, 7);
        Map<String, Object> periods = new LinkedHashMap<>();
        periods.put("today", period(mine, 0, 0));
        periods.put("yesterday", period(mine, 1, 1));
        periods.put("nearly7Days", period(mine, 6, 0));
        periods.put("nearly30Days", period(mine, 29, 0));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("totalAmount", paid(mine, null));
        answer.put("thisMonthTotalAmount", paid(mine, month));
        answer.put("lastMonthTotalAmount", paid(mine, LocalDate.now().minusMonths(1).toString().substring(0, 7)));
        answer.put("myEarningsMap", periods);
        return answer;
    }

    // The rows of one kind (isGet) in the range: estimated ones by order day, settled ones by
    // settling day; newest first.
    private static List<PartnerOrderVosBean> rows(List<Earning> earnings, IncomeRequest request, boolean finishedGoodsOnly) {
        Function<PartnerOrderVosBean, String> day = request.isGet == 1 ? PartnerOrderVosBean::getOrderTime : PartnerOrderVosBean::getFixtureDate;
        List<PartnerOrderVosBean> rows = new ArrayList<>();
        for (Earning e : earnings) {
            if (settled(e.row) == (request.isGet == 1) && within(day.apply(e.row), request.startTime, request.overTime)
                    && (!finishedGoodsOnly || e.partner.finishedGoods)) {
                rows.add(e.row);
            }
        }
        rows.sort(Comparator.comparing(day).reversed());
        return rows;
    }

    private synchronized Object records(SessionCalls.Member member, MyIncomeRequest request) {
        List<PartnerOrderVosBean> rows = rows(earnings(member), request, request.justLookSpor == 1);
        Map<String, Object> page = ShopServer.page(rows, request.pageNum, request.pageSize, 0);
        page.put("totalAmount", sum(rows).toPlainString());
        return page;
    }

    private static TeamBean teamBean(Partner partner, List<PartnerOrderVosBean> rows) {
        TeamBean bean = new TeamBean();
        bean.setUserName(partner.member.userName);
        bean.setPhoneNumber(partner.member.mobile);
        bean.setAvatar(partner.member.avatar);
        bean.setCreatedTime(partner.joined);
        bean.setAllSpor(sum(rows).toPlainString());
        return bean;
    }

    private List<PartnerOrderVosBean> brought(SessionCalls.Member member, Partner partner) {
        List<PartnerOrderVosBean> rows = new ArrayList<>();
        for (Earning e : earnings(member)) {
            if (e.partner == partner) rows.add(e.row);
        }
        return rows;
    }

    private synchronized Object team(SessionCalls.Member member) {
        List<TeamBean> team = new ArrayList<>();
        for (Partner partner : teams.getOrDefault(member.userId, new ArrayList<>())) {
            team.add(teamBean(partner, brought(member, partner)));
        }
        return team;
    }

    private synchronized Object partner(SessionCalls.Member member, IncomeRequest request) throws ShopServer.Failure {
        for (Partner partner : teams.getOrDefault(member.userId, new ArrayList<>())) {
            if (!partner.member.mobile.equals(request.phone)) continue;
            List<Earning> theirs = new ArrayList<>();
            for (Earning e : earnings(member)) {
                if (e.partner == partner) theirs.add(e);
            }
            List<PartnerOrderVosBean> rows = rows(theirs, request, false);
            TeamBean bean = teamBean(partner, rows);
            bean.setPartnerOrderVos(rows);
            return bean;
        }
        throw new ShopServer.Failure(ShopServer.REFUSED, "该用户不在您的团队中");
    }

    // The member's verified name (asked by its own mobile).
    private Object authInfo(SessionCalls.Member member, String mobile) throws ShopServer.Failure {
        ESPersonRequest person = server.part(AuthCalls.class).persons.get(member.userId);
        if (!member.mobile.equals(mobile) || person == null) throw new ShopServer.Failure(ShopServer.REFUSED, "未实名认证");
        NameAuthInfo info = new NameAuthInfo();
        info.setUserName(person.name);
        info.setCertificateNumber(person.idNumber);
        return info;
    }

    // The member's company as it applied, with the tenant's invoice details.
    private Object company(SessionCalls.Member member) throws ShopServer.Failure {
        CompanyAuthInfo applied = server.part(AuthCalls.class).applied(member.userId);
        if (applied == null) throw new ShopServer.Failure(ShopServer.REFUSED, "未提交企业认证");
        CompanyAuthInfo company = server.gson.fromJson(server.gson.toJson(applied), CompanyAuthInfo.class);
        company.setName(applied.getTenantName());
        company.setCreditCode(applied.getTenantScc());
        for (BillingList billing : server.part(TenantCalls.class).entries("billing", applied.getTenantId(), BillingList.class)) {
            if (!TenantCalls.DEFAULT.equals(billing.getPrimaryFlag()) && company.getInvoiceDepositBank() != null) continue;
            company.setInvoiceDepositBank(billing.getBankName());
            company.setInvoiceBankAccount(billing.getBankNo());
            company.setPhone(billing.getTenantMobile());
            company.setProvince(billing.getProvince());
            company.setCity(billing.getCity());
            company.setRegion(billing.getRegion());
            company.setAddress(billing.getTenantAddress());
        }
        return company;
    }
}
