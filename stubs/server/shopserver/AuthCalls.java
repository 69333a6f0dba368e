// Part of the stand-in shop server (see ShopServer): member verification and e-signature.
package shopserver;

import com.calravo.mine.requestbean.ApplyRequest;
import com.calravo.mine.requestbean.ESAmountRequest;
import com.calravo.mine.requestbean.ESCompanyRequest;
import com.calravo.mine.requestbean.ESPersonRequest;
import com.google.gson.JsonObject;
import com.valdenex.common.bean.BankDetailModel;
import com.valdenex.common.bean.CompanyAccountList;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.requestbean.CompanyAuthorizationRequest;
import com.valdenex.common.requestbean.NameAuthorizationRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * What the "mine" verification screens send: company verification applications (tenantadmin/save),
 * which the platform reviews (audit), applications to join a company (signIn), the member's
 * records of both, the name and credit-code checks, and e-signature: a person's three factors
 * with the code sent to the mobile, a company's three factors, the random amount paid into its
 * account and the amount the company read back.
 * <p>
 * A company application makes the company a tenant of the shop (TenantCalls), pending the
 * platform's review; its record is the tenant's own (same id). A company's e-signature is checked
 * against the applications approved (name, credit code and legal person); its state is kept per
 * tenantId. The exit records are TenantCalls' requests to leave. The random amount's transfer is taken to arrive once the app has seen it under way
 * (the first status read after it answers PAID, later ones PAID_SUCCESS).
 */
public class AuthCalls {

    // auditStatus of a company application: 3 pending, 1 passed, 2 rejected (CompanyAuthorizationActivity)
    static final String COMPANY_PENDING = "3";
    // auditStatus of a join application: 0 pending, 1 passed, 2 rejected (NameAuthorizationActivity)
    static final String JOIN_PENDING = "0";
    static final String PASSED = "1";

    /**
     * A company's e-signature verification: its status (as getCertificationStatus answers it), the
     * random amount paid and whether the app has seen the payment under way.
     */
    static class Signing {
        String status;
        String amount;
        boolean seen;
    }

    /**
     * A person's pending telecom check: the factors and the code sent to the mobile.
     */
    static class PersonCheck {
        ESPersonRequest factors;
        String code;
    }

    // Bank branches the server knows (bankName, bankFullName, province, city, CNAPS number).
    private static final String[][] OUTLETS = {
            {"中国工商银行", "中国工商银行上海市浦东分行", "上海市", "上海市", "102290000011"},
            {"中国工商银行", "中国工商银行北京市朝阳支行", "北京市", "北京市", "102100000022"},
            {"中国建设银行", "中国建设银行上海市分行营业部", "上海市", "上海市", "105290000033"},
            {"中国农业银行", "中国农业银行苏州分行", "江苏省", "苏州市", "103305000044"}};

    private final List<CompanyAuthInfo> companies = new ArrayList<>();
    private final Map<Integer, Integer> applicants = new HashMap<>();
    private final List<CompanyAuthInfo> joins = new ArrayList<>();
    private final Map<Integer, Integer> joiners = new HashMap<>();
    private final List<CompanyAuthInfo> exits = new ArrayList<>();
    private final Map<Integer, Signing> signings = new HashMap<>();
    private final Map<Integer, PersonCheck> personChecks = new HashMap<>();
    /**
     * Verified persons: their name and ID number, by userId.
     */
    public final Map<Integer, ESPersonRequest> persons = new HashMap<>();
    private final Random random = new Random();
    private final ShopServer server;
    // Join and exit records' ids (a company's record has its tenant's).
    private int nextId = 100001;

    AuthCalls(ShopServer server) {
        this.server = server;
    }

    static void register(ShopServer server) {
        AuthCalls auth = server.keep(new AuthCalls(server));
        server.on("tenantadmin/save", call -> auth.apply(call.member(), call.as(CompanyAuthorizationRequest.class)))
                .on("tenantadmin/check/getTenantRecordList", call -> auth.records(auth.companies, auth.applicants, call))
                .on("tenantadmin/record/getRecordList", call -> auth.records(auth.joins, auth.joiners, call))
                .on("tenantadmin/common/getAbortTenantList", call -> auth.records(auth.exits(), auth.joiners, call))
                .on("portal/tenant/check/Name", call -> auth.check("name", call.field("name")))
                .on("portal/tenant/check/creditCode", call -> auth.check("creditCode", call.field("creditCode")))
                .on("tenantadmin/attend/signIn", call -> auth.join(call.member(), call.as(NameAuthorizationRequest.class)))
                .on("tenantadmin/eSignAuth/telecom3Factors", call -> auth.telecom3Factors(call.member(), call.as(ESPersonRequest.class)))
                .on("tenantadmin/eSignAuth/checkPersonCode", call -> auth.checkPersonCode(call.member(), call.string()))
                .on("tenantadmin/eSignAuth/threeFactors", call -> auth.threeFactors(call.member(), call.as(ESCompanyRequest.class)))
                .on("tenantadmin/getCertificationStatus", call -> auth.status(Integer.parseInt(call.string())))
                .on("pay/bankingOutlets/getBankInfo", call -> auth.bankInfo(call.string()))
                .on("platform/bankingOutlets/getBankingOutletLst", call -> auth.outlets(call.field("bankFullName")))
                .on("tenantadmin/eSignAuth/transferRandomAmount", call -> auth.transfer(call.as(ESCompanyRequest.class)))
                .on("tenantadmin/eSignAuth/verifyRandomAmount", call -> auth.verifyAmount(call.as(ESAmountRequest.class)));
    }

    private static ShopServer.Failure refused(String msg) {
        return new ShopServer.Failure(ShopServer.REFUSED, msg);
    }

    /**
     * A company verification application, pending the platform's review (tenantadmin/save).
     */
    public synchronized Object apply(SessionCalls.Member member, CompanyAuthorizationRequest request) throws ShopServer.Failure {
        if (ShopServer.empty(request.tenantName) || ShopServer.empty(request.tenantScc) || request.enterpriseType <= 0
                || ShopServer.empty(request.legalPerson) || ShopServer.empty(request.businessLicensePicUrl)) {
            throw refused("公司信息不完整");
        }
        if (company(request.tenantScc) != null) throw refused("该统一社会信用代码已提交认证");
        // The company is a tenant of the shop (TenantCalls), its application the record of the same id.
        CompanyAuthInfo company = server.part(TenantCalls.class).addTenant(member, request.tenantName, request.tenantScc);
        company.setTenantName(request.tenantName);
        company.setTenantScc(request.tenantScc);
        company.setEnterpriseType(request.enterpriseType);
        company.setLegalPerson(request.legalPerson);
        company.setBusinessLicensePicUrl(request.businessLicensePicUrl);
        company.setAuthorizationPicUrl(request.authorizationPicUrl);
        company.setRegisteredCapital(ShopServer.empty(request.registeredCapital) ? 0 : Integer.parseInt(request.registeredCapital));
        company.setBusinessScope(request.businessScope);
        company.setOperationPeriodStart(request.operationPeriodStart);
        company.setOperationPeriodEnd(request.operationPeriodEnd);
        company.setLegalPersonIdCard(request.legalPersonIdCard);
        company.setActualController(request.actualController);
        company.setActualControllerIdCard(request.actualControllerIdCard);
        company.setTenantSource("tenant");
        company.setAuditStatus(COMPANY_PENDING);
        company.setCreatedTime(ShopServer.now());
        companies.add(company);
        applicants.put(company.getId(), member.userId);
        return null;
    }

    /**
     * The platform's review of a company application: passed ("1") or rejected ("2").
     */
    public synchronized CompanyAuthInfo audit(String tenantScc, boolean passed) {
        CompanyAuthInfo company = company(tenantScc);
        company.setAuditStatus(passed ? PASSED : "2");
        return company;
    }

    /**
     * The member's newest company application, or null (what the company result screen shows).
     */
    public synchronized CompanyAuthInfo applied(int userId) {
        for (int i = companies.size() - 1; i >= 0; i--) {
            if (Integer.valueOf(userId).equals(applicants.get(companies.get(i).getId()))) return companies.get(i);
        }
        return null;
    }

    private CompanyAuthInfo company(String scc) {
        for (CompanyAuthInfo company : companies) {
            if (company.getTenantScc().equals(scc)) return company;
        }
        return null;
    }

    // One of the member's record lists, newest first, as a page of the ApplyRequest.
    private synchronized Object records(List<CompanyAuthInfo> list, Map<Integer, Integer> owners, ShopServer.Call call) throws ShopServer.Failure {
        SessionCalls.Member member = call.member();
        ApplyRequest request = call.as(ApplyRequest.class);
        List<CompanyAuthInfo> mine = new ArrayList<>();
        for (CompanyAuthInfo record : list) {
            if (Integer.valueOf(member.userId).equals(owners.get(record.getId()))) mine.add(0, record);
        }
        return ShopServer.page(mine, request.pageNum, request.pageSize, 1);
    }

    // Whether a company of that name or credit code is verified here already.
    private synchronized Object check(String field, String value) {
        boolean taken = false;
        for (CompanyAuthInfo company : companies) {
            taken |= value != null && value.equals(field.equals("name") ? company.getTenantName() : company.getTenantScc());
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put(field, value);
        answer.put("exist", taken);
        return answer;
    }

    // An application to join a company, for its admin to review.
    private synchronized Object join(SessionCalls.Member member, NameAuthorizationRequest request) throws ShopServer.Failure {
        for (CompanyAuthInfo record : joins) {
            if (record.getTenantId() == request.tenantId && joiners.get(record.getId()) == member.userId
                    && !"2".equals(record.getAuditStatus())) {
                throw refused("您已申请加入该公司");
            }
        }
        CompanyAuthInfo record = new CompanyAuthInfo();
        record.setId(nextId++);
        record.setTenantId((int) request.tenantId);
        record.setTenantCode(request.tenantCode);
        record.setTenantName(request.tenantName);
        record.setTenantScc(request.tenantScc);
        record.setUserName(request.userName);
        record.setUserMobile(request.userMobile);
        record.setNote(request.note);
        record.setUserSource("tenant");
        record.setAuditStatus(JOIN_PENDING);
        record.setCreateTime(ShopServer.now());
        joins.add(record);
        joiners.put(record.getId(), member.userId);
        return null;
    }

    // The requests to leave a company (TenantCalls.leaving, "userId tenantId"), as exit records.
    private synchronized List<CompanyAuthInfo> exits() {
        List<String> leaving = server.part(TenantCalls.class).leaving;
        while (exits.size() < leaving.size()) {
            String[] request = leaving.get(exits.size()).split(" ");
            CompanyAuthInfo record = new CompanyAuthInfo();
            record.setId(nextId++);
            record.setTenantId(Integer.parseInt(request[1]));
            CompanyAuthInfo company = tenant(record.getTenantId());
            record.setTenantName(company == null ? "" : company.getTenantName());
            record.setUserSource("tenant");
            record.setAuditStatus(JOIN_PENDING);
            record.setCreateTime(ShopServer.now());
            exits.add(record);
            joiners.put(record.getId(), Integer.parseInt(request[0]));
        }
        return exits;
    }

    private CompanyAuthInfo tenant(int tenantId) {
        for (CompanyAuthInfo company : companies) {
            if (company.getTenantId() == tenantId) return company;
        }
        return null;
    }

    // The carrier's check of name, ID number and mobile; a code goes to the mobile.
    private synchronized Object telecom3Factors(SessionCalls.Member member, ESPersonRequest factors) throws ShopServer.Failure {
        if (ShopServer.empty(factors.name)) throw refused("姓名不能为空");
        if (!idNumber(factors.idNumber)) throw refused("身份证号不正确");
        if (factors.mobile == null || !factors.mobile.matches("1\\d{10}")) throw refused("手机号不正确");
        PersonCheck check = new PersonCheck();
        check.factors = factors;
        check.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        personChecks.put(member.userId, check);
        return null;
    }

    /**
     * The code last sent to the member's mobile by the carrier check, as its owner reads it.
     */
    public synchronized String sentCode(SessionCalls.Member member) {
        PersonCheck check = personChecks.get(member.userId);
        return check == null ? null : check.code;
    }

    // The code read from the mobile completes the person's verification.
    private synchronized Object checkPersonCode(SessionCalls.Member member, String code) throws ShopServer.Failure {
        PersonCheck check = personChecks.get(member.userId);
        if (check == null) throw refused("请先提交认证信息");
        if (!check.code.equals(code)) throw refused("验证码错误");
        personChecks.remove(member.userId);
        persons.put(member.userId, check.factors);
        member.certificationStatus = PASSED;
        return null;
    }

    /**
     * A mainland ID number: 17 digits and a check character (GB 11643), or the old 15 digits.
     */
    static boolean idNumber(String id) {
        if (id == null) return false;
        if (id.matches("\\d{15}")) return true;
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    // A company's three factors against a verified company; its account step comes next ("0").
    private synchronized Object threeFactors(SessionCalls.Member member, ESCompanyRequest request) throws ShopServer.Failure {
        if (!PASSED.equals(member.certificationStatus)) throw refused("请先完成个人实名认证");
        CompanyAuthInfo company = company(request.idNumber);
        if (company == null || !PASSED.equals(company.getAuditStatus())
                || !company.getTenantName().equals(request.name) || !company.getLegalPerson().equals(request.orgLegalName)) {
            throw refused("企业信息核验不一致");
        }
        Signing signing = signings.computeIfAbsent(company.getTenantId(), id -> new Signing());
        if (signing.status == null) signing.status = "0";
        return null;
    }

    // The company's verification status: none yet (null), "0", "PAID", "PAID_SUCCESS" or "1".
    private synchronized Object status(int tenantId) {
        Signing signing = signings.get(tenantId);
        if (signing == null) return null;
        String status = signing.status;
        if ("PAID".equals(status)) {
            if (signing.seen) status = signing.status = "PAID_SUCCESS";
            signing.seen = true;
        }
        return status;
    }

    // A tenant's e-signature verification state as it stands, null before it starts.
    synchronized String certification(int tenantId) {
        Signing signing = signings.get(tenantId);
        return signing == null ? null : signing.status;
    }

    private static BankDetailModel outlet(String[] row) {
        BankDetailModel bank = new BankDetailModel();
        bank.setBankName(row[0]);
        bank.setBankFullName(row[1]);
        bank.setProvince(row[2]);
        bank.setCity(row[3]);
        bank.setJonesLangNumber(row[4]);
        return bank;
    }

    // The branch of an account's bank name.
    private Object bankInfo(String name) throws ShopServer.Failure {
        for (String[] row : OUTLETS) {
            if (row[1].equals(name)) return outlet(row);
        }
        throw refused("未找到开户行信息");
    }

    // The branches whose full name holds the text typed.
    private Object outlets(String text) {
        List<CompanyAccountList> list = new ArrayList<>();
        for (String[] row : OUTLETS) {
            if (text == null || row[1].contains(text)) {
                JsonObject outlet = new JsonObject();
                outlet.addProperty("bankName", row[0]);
                outlet.addProperty("bankFullName", row[1]);
                list.add(ShopServer.get().gson.fromJson(outlet, CompanyAccountList.class));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", list);
        return answer;
    }

    // A random amount under one yuan paid into the company's account at the branch named.
    private synchronized Object transfer(ESCompanyRequest request) throws ShopServer.Failure {
        Signing signing = signings.get(Integer.parseInt(request.tenantId));
        if (signing == null || !"0".equals(signing.status)) throw refused("请先完成企业信息核验");
        if (request.cardNo == null || !request.cardNo.matches("\\d{8,30}")) throw refused("对公账号不正确");
        BankDetailModel branch = (BankDetailModel) bankInfo(request.subbranch);
        if (!branch.getJonesLangNumber().equals(request.cnapsCode)) throw refused("开户行联行号不正确");
        signing.amount = String.format(Locale.ROOT, "0.%02d", 1 + random.nextInt(99));
        signing.status = "PAID";
        signing.seen = false;
        return null;
    }

    /**
     * The amount paid to the company, as its account shows it; null before any.
     */
    public synchronized String paidAmount(int tenantId) {
        Signing signing = signings.get(tenantId);
        return signing == null ? null : signing.amount;
    }

    // The amount the company received, read back: the right one verifies the company.
    private synchronized Object verifyAmount(ESAmountRequest request) throws ShopServer.Failure {
        Signing signing = signings.get(Integer.parseInt(request.tenantId));
        if (signing == null || !"PAID_SUCCESS".equals(signing.status)) throw refused("打款尚未到账");
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.amount);
        } catch (NumberFormatException e) {
            throw refused("金额格式不正确");
        }
        if (amount.compareTo(new BigDecimal(signing.amount)) != 0) throw refused("打款金额不正确");
        signing.status = PASSED;
        return null;
    }
}
