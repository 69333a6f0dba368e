// Stand-in for the JShare SDK (cn.jiguang.share), not the library: the share service and the
// WeChat and QQ clients it hands shares to can't be had here. Written from the project's calls
// and the library's documentation; only the members the app calls.
package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Static share API. No platform client is installed here, so every share ends as the service
 * reports that case: logged, and the listener (if any) gets onError with code 40009 ("client not
 * installed") on the main thread. Nothing is ever reported as shared.
 */
public class JShareInterface {

    static final String TAG = "JShare";

    /**
     * The service's error code for a platform whose client is not installed.
     */
    private static final int ERROR_CLIENT_NOT_INSTALLED = 40009;

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        Log.i(TAG, "share to " + platformName + ": " + params
                + " -> error " + ERROR_CLIENT_NOT_INSTALLED + " (client not installed)");
        if (listener == null) {
            return;
        }
        Platform platform = new Platform(platformName);
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(platform, Platform.ACTION_SHARE,
                ERROR_CLIENT_NOT_INSTALLED, new IllegalStateException(platformName + " client not installed")));
    }
}
