// Stand-in for the JPush SDK (cn.jpush.android), not the library: the push service can't be had
// here. Written from the project's calls and the library's documentation. It registers nothing
// remote and only logs.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Static push API: with no push service, no registration id is ever given.
 */
public class JPushInterface {

    private static final String TAG = "JPush";

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "init " + context.getPackageName() + ": no push service here");
        }
    }

    /**
     * Empty until the device registers with the push service, which never happens here.
     */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
