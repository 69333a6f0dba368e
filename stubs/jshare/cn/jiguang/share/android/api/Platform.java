// Stand-in for the JShare SDK (cn.jiguang.share), not the library: the share service and the
// WeChat and QQ clients it hands shares to can't be had here. Written from the project's calls
// and the library's documentation; only the members the app calls.
package cn.jiguang.share.android.api;

/**
 * A share platform, known by its name (Wechat.Name, WechatMoments.Name, QQ.Name), and the share
 * types and actions the app uses.
 */
public class Platform {

    public static final int SHARE_WEBPAGE = 3;
    public static final int SHARE_FILE = 8;

    public static final int ACTION_SHARE = 9;

    private final String name;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
