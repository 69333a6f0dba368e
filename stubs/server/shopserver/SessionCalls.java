// Part of the stand-in shop server (see ShopServer): the session's calls.
package shopserver;

import com.valdenex.common.Constants;
import com.valdenex.common.requestbean.ForgetPassword;
import com.valdenex.common.requestbean.Login;
import com.valdenex.common.requestbean.Register;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Login, user info and logout. The members are held here by mobile; a login opens a session named
 * by a new token, which later calls carry in their "token" header, until logout ends it.
 */
public class SessionCalls {

    /**
     * A member of the shop, answered as the app's User (its fields are the User's JSON names).
     */
    public static class Member {
        public int userId;
        public String loginName;
        public String mobile;
        public String userName;
        public String avatar;
        // "1" male, "2" female (User.sex)
        public String sex;
        // 0 not verified, 1 verified (User.certificationStatus)
        public String certificationStatus = "0";
        public int tenantId;
        public String creditCode;
        // The member's current company (tenant), none until one is chosen; a switch changes these.
        public String companyName;
        public String tenantCode;
        public String tenantScc;
        // The company's audit state (TenantStatus: 1 audited); not a field of User.
        public transient int tenantAuditStatus;
        transient String password;
    }

    private final Map<String, Member> members = new HashMap<>();
    private final Map<String, Member> sessions = new HashMap<>();
    private final Set<String> ended = new HashSet<>();
    // Last SMS code sent, by sms type and mobile ("2 13800000000").
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private int nextUserId = 1001;

    static void register(ShopServer server) {
        SessionCalls session = server.keep(new SessionCalls());
        server.on("portal/phone/smsPhone", call -> session.sendCode(call.field("mobile"), call.field("type")))
                .on("tenantadmin/user/login", call -> session.login(call.as(Login.class)))
                // By the mobile just logged in (no token yet), or else by the token.
                .on("member/user/getLoginMemberInfo", call -> call.string() != null ? session.signedIn(call.string()) : call.member())
                .on("portal/user/info", call -> call.member())
                .on("tenantadmin/user/logout", call -> session.logout(call.token))
                .on("portal/user/register", call -> session.signUp(call.as(Register.class)))
                .on("portal/user/forgetPassword", call -> session.forgetPassword(call.as(ForgetPassword.class)));
    }

    /**
     * Adds a member who can log in with the mobile and password.
     */
    public synchronized Member join(String mobile, String password) {
        Member member = new Member();
        member.userId = nextUserId++;
        member.loginName = mobile;
        member.mobile = mobile;
        member.userName = mobile;
        member.password = password;
        members.put(mobile, member);
        return member;
    }

    /**
     * The code last sent to the mobile for the sms type ("2" code login), as its owner reads it.
     */
    public synchronized String sentCode(String mobile, String type) {
        return codes.get(type + " " + mobile);
    }

    /**
     * Whether the code is the one last sent to the mobile for the sms type ("1" register, "2" code
     * login, "3" new mobile, "4" forgotten password); a right code is used up.
     */
    public synchronized boolean takeCode(String type, String mobile, String code) {
        String key = type + " " + mobile;
        if (code == null || !code.equals(codes.get(key))) return false;
        codes.remove(key);
        return true;
    }

    /**
     * The member now logs in with the new mobile.
     */
    public synchronized void moveMember(Member member, String mobile) throws ShopServer.Failure {
        if (members.containsKey(mobile)) throw new ShopServer.Failure(ShopServer.REFUSED, "mobile already registered");
        members.remove(member.mobile);
        member.mobile = mobile;
        member.loginName = mobile;
        members.put(mobile, member);
    }

    /**
     * The member of a live session; a token never given out is wrong, one logged out has expired.
     */
    public synchronized Member member(String token) throws ShopServer.Failure {
        Member member = token == null ? null : sessions.get(token);
        if (member != null) return member;
        if (ended.contains(token)) throw new ShopServer.Failure(Constants.TOKEN_INVALIDATE, "token expired");
        throw new ShopServer.Failure(Constants.TOKEN_ERROR, "token error");
    }

    // PhoneCode: mobile, type
    private synchronized Object sendCode(String mobile, String type) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(type + " " + mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return null;
    }

    /**
     * loginType "1" checks the password, "2" the code last sent for code login (used once).
     */
    private synchronized Object login(Login login) throws ShopServer.Failure {
        Member member = members.get(login.loginName);
        if (member == null) throw new ShopServer.Failure(ShopServer.REFUSED, "not registered");
        boolean passed = "2".equals(login.loginType)
                ? takeCode("2", login.loginName, login.code)
                : login.password != null && login.password.equals(member.password);
        if (!passed) throw new ShopServer.Failure(ShopServer.REFUSED, "wrong password or code");
        return open(member);
    }

    /**
     * A new member with the code last sent for register ("1"), logged in at once.
     */
    private synchronized Object signUp(Register register) throws ShopServer.Failure {
        if (members.containsKey(register.mobile)) throw new ShopServer.Failure(ShopServer.REFUSED, "already registered");
        if (!takeCode("1", register.mobile, register.code)) throw new ShopServer.Failure(ShopServer.REFUSED, "wrong code");
        return open(join(register.mobile, register.password));
    }

    /**
     * A new password with the code last sent for a forgotten password ("4").
     */
    private synchronized Object forgetPassword(ForgetPassword forget) throws ShopServer.Failure {
        Member member = members.get(forget.mobile);
        if (member == null) throw new ShopServer.Failure(ShopServer.REFUSED, "not registered");
        if (!takeCode("4", forget.mobile, forget.code)) throw new ShopServer.Failure(ShopServer.REFUSED, "wrong code");
        member.password = forget.password;
        return null;
    }

    /**
     * A new session for the member, answered as the app's LoginUserBean.
     */
    private Map<String, Object> open(Member member) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, member);
        // LoginUserBean
        Map<String, Object> answer = new HashMap<>();
        answer.put("token", token);
        answer.put("userId", member.userId);
        answer.put("tenantId", member.tenantId);
        answer.put("creditCode", member.creditCode);
        return answer;
    }

    /**
     * The info of the member with this mobile, given only while the member is logged in.
     */
    private synchronized Member signedIn(String mobile) throws ShopServer.Failure {
        Member member = members.get(mobile);
        if (member == null || !sessions.containsValue(member)) {
            throw new ShopServer.Failure(ShopServer.REFUSED, "not logged in");
        }
        return member;
    }

    private synchronized Object logout(String token) throws ShopServer.Failure {
        member(token);
        sessions.remove(token);
        ended.add(token);
        return null;
    }
}
