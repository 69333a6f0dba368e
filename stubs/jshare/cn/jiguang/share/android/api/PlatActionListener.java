// Stand-in for the JShare SDK (cn.jiguang.share), not the library: the share service and the
// WeChat and QQ clients it hands shares to can't be had here. Written from the project's calls
// and the library's documentation; only the members the app calls.
package cn.jiguang.share.android.api;

import java.util.HashMap;

/**
 * The outcome of a platform action (here: a share), reported by the service.
 */
public interface PlatActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> data);

    void onError(Platform platform, int action, int errorCode, Throwable error);

    void onCancel(Platform platform, int action);
}
