/*
 * Writes a cookie string into the WebView CookieManager for a URL, then syncs it. shareCookie
 * writes the static cookie field, which starts empty and is set by other code; setCookie writes
 * the value passed in.
 */
package com.valdenex.common.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class ShareCookieUtils {

    /**
     * Public and mutable, shared by every caller; shareCookie reads it at call time.
     */
    public static String cookie = "";

    //同一个webview 但需要层级跳转 调用此方法让它共享同个cookie
    public static void shareCookie(Context context, String url) {
        //实例化一个CookieManager对象，用来对请求携带的Cookie做操作
        CookieManager cookieManager = CookieManager.getInstance();
        //当用户的Android版本低于21（Android 5.0）时，先创建CookieSyncManager实例
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        //设置为true，表示支持Cookie
        cookieManager.setAcceptCookie(true);
        // CookieManager.setCookie takes the value in Set-Cookie header form and stores it for that
        // URL.
        cookieManager.setCookie(url, cookie);//1.传入h5的域名  2.共享的Cookie
        //同步Cookie
        CookieSyncManager.getInstance().sync();
    }

    /**
     * The cookie parameter shadows the static field, so this call does not change what shareCookie
     * later writes.
     */
    public static void setCookie(Context context, String url, String cookie) {
        //实例化一个CookieManager对象，用来对请求携带的Cookie做操作
        CookieManager cookieManager = CookieManager.getInstance();
        //当用户的Android版本低于21（Android 5.0）时，先创建CookieSyncManager实例
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        //设置为true，表示支持Cookie
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);//1.传入h5的域名  2.共享的Cookie
        //同步Cookie
        CookieSyncManager.getInstance().sync();
    }
}
