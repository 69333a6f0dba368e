// Stand-in for the JPush SDK (cn.jpush.android), not the library: the push service can't be had
// here. Written from the project's calls and the library's documentation.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's push receiver. With no push service, no message ever arrives.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
