// Stand-in for the JPush SDK (cn.jpush.android), not the library: the push SDK is not
// served on Maven Central. Written from the project's calls and the library's documentation.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service an app subclasses and declares so the push SDK can keep its connection alive. The
 * stand-in keeps no connection, so it binds to nothing.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
