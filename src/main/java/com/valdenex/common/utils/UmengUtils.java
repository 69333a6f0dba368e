/*
 * Forwards a custom event with the given key to Umeng analytics through MobclickAgent.onEvent.
 */
package com.valdenex.common.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UmengUtils {
    public static void postEvent(Context context, String key) {
        MobclickAgent.onEvent(context, key);
    }
}
