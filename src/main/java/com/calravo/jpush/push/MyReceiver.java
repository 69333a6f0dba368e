package com.calravo.jpush.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * The app's push receiver, declared in the manifest.
 */
public class MyReceiver extends JPushMessageReceiver {

    /**
     * The id this device has with the push service, empty until it has registered.
     */
    public static String getRegistrationID(Context context) {
        return JPushInterface.getRegistrationID(context);
    }
}
