// Part of the stand-in shop server (see ShopServer): the signed-in member's own account.
package shopserver;

import com.valdenex.common.requestbean.ModifyMobile;
import com.valdenex.common.requestbean.ModifyPassword;
import com.valdenex.common.requestbean.ModifyUserInfo;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Name, sex and avatar, the password and the mobile of the member signed in with the call's token;
 * uploads, each file kept under the address answered for it; the app's latest release; and what
 * the platform has certified a member as (UserBaseInfoResult), to any signed-in member who asks
 * by user id.
 */
public class UserCalls {

    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /**
     * The app's latest release (VersionBean), as published: the one this build is.
     */
    public final Map<String, Object> release = new HashMap<>();
    /**
     * The platform's qualification of a member, by user id: "driver" for a certified driver.
     */
    public final Map<Integer, String> qualifications = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextFile = 1;

    static void register(ShopServer server) {
        UserCalls user = server.keep(new UserCalls());
        user.release.put("appVersionNo", 50);
        user.release.put("appVersionName", "2.5.0");
        user.release.put("isForce", "0");
        SessionCalls session = server.part(SessionCalls.class);
        server.on("portal/user/modify/info", call -> user.modifyInfo(call.member(), call.as(ModifyUserInfo.class)))
                .on("portal/user/modify/password", call -> user.modifyPassword(call.member(), call.as(ModifyPassword.class)))
                .on("portal/user/modify/mobile", call -> user.modifyMobile(session, call.member(), call.as(ModifyMobile.class)))
                .on("goods/upload", user::upload)
                .on("platform/app/lastVersion", call -> user.release)
                .on("tenantadmin/user/selectUserInfoById", call -> user.userInfo(call.member(), call.as(Integer.class)));
    }

    /**
     * The bytes of a kept file, by its address.
     */
    public synchronized byte[] file(String url) {
        return files.get(url);
    }

    // UserBaseInfoResult of the member with that id (no qualification for one the platform hasn't
    // certified)
    private synchronized Object userInfo(SessionCalls.Member asking, Integer userId) {
        Map<String, Object> info = new HashMap<>();
        info.put("qualifications", qualifications.get(userId));
        return info;
    }

    // ModifyUserInfo: what is set changes, the rest stays
    private synchronized Object modifyInfo(SessionCalls.Member member, ModifyUserInfo info) {
        if (info.userName != null) member.userName = info.userName;
        if (info.sex != null) member.sex = info.sex;
        if (info.avatar != null) member.avatar = info.avatar;
        return null;
    }

    private synchronized Object modifyPassword(SessionCalls.Member member, ModifyPassword modify) throws ShopServer.Failure {
        if (modify.originalPassword == null || !modify.originalPassword.equals(member.password)) {
            throw new ShopServer.Failure(ShopServer.REFUSED, "wrong password");
        }
        member.password = modify.newPassword;
        return null;
    }

    /**
     * The new mobile with the code last sent to it for a new mobile ("3").
     */
    private Object modifyMobile(SessionCalls session, SessionCalls.Member member, ModifyMobile modify) throws ShopServer.Failure {
        if (!session.takeCode("3", modify.newMobile, modify.code)) throw new ShopServer.Failure(ShopServer.REFUSED, "wrong code");
        session.moveMember(member, modify.newMobile);
        return null;
    }

    /**
     * Keeps the multipart body's part named "file" and answers its address (UploadFileBean.url),
     * a path the app puts after its media host (User.getAvatar).
     */
    private synchronized Object upload(ShopServer.Call call) throws ShopServer.Failure {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(call.contentType));
        if (!boundary.find()) throw new ShopServer.Failure(ShopServer.REFUSED, "no file");
        // ISO-8859-1 keeps one char per byte, so offsets in the text are offsets in the body.
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.group(1);
        for (int start = body.indexOf(delimiter); start >= 0; ) {
            int next = body.indexOf("\r\n" + delimiter, start + delimiter.length());
            if (next < 0) break;
            int headersEnd = body.indexOf("\r\n\r\n", start);
            String headers = body.substring(start, headersEnd);
            Matcher name = FILE_NAME.matcher(headers);
            if (headers.contains("name=\"file\"") && name.find()) {
                String kept = nextFile++ + "-" + name.group(1);
                files.put("files/" + kept, Arrays.copyOfRange(call.body, headersEnd + 4, next));
                Map<String, Object> answer = new HashMap<>();
                answer.put("url", "files/" + kept);
                return answer;
            }
            start = next + 2;
        }
        throw new ShopServer.Failure(ShopServer.REFUSED, "no file");
    }
}
