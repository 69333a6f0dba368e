/*
 * Receives connectivity broadcasts and asks NetworkUtils whether the device is online. It posts a
 * NetworkChangeEvent on EventBus only when the answer differs from the last state this receiver
 * remembers.
 */
package com.valdenex.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.NetworkUtils;
import com.valdenex.common.event.NetworkChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络状态改变
 *
 */

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    /**
     * Starts as true, so the first broadcast while online posts nothing. Example: connected,
     * connected, disconnected, connected posts false and then true. A newly created receiver
     * starts again from true.
     */
    private boolean isAvailable = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = NetworkUtils.isConnected();
        if (isConnected) {
            if (!isAvailable) {
                isAvailable = true;
                EventBus.getDefault().post(new NetworkChangeEvent(true));
            }
        } else {
            if (isAvailable) {
                isAvailable = false;
                EventBus.getDefault().post(new NetworkChangeEvent(false));
            }
        }
    }
}
