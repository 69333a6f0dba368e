/*
 * Sets up app-wide services when the process starts. attachBaseContext installs MultiDex first.
 * onCreate then initialises, in order, the LitePal database, a global RxJava error handler,
 * toasts, crash logging, ARouter, the OkHttp/Retrofit stack, image loading, payment registration
 * and JPush. An exception in network setup is printed and the remaining steps still run. Router
 * logging, HTTP body logging and the crash screen are turned on only when BuildConfig.DEBUG is
 * true.
 */
package com.brivara.cmmall.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.brivara.pay.PayUtil;
import com.valdenex.common.activity.CrashInfoActivity;
import com.valdenex.common.interceptor.HeaderInterceptor;
import com.valdenex.common.interceptor.TokenInterceptor;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.core.application.DJApplication;
import com.valdenex.core.imageload.DJImage;
import com.valdenex.core.retrofit.RetrofitUtil;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.litepal.LitePal;

public class MyApplication extends DJApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        initUmeng();

        //数据库
        LitePal.initialize(this);
        // Turns off write-ahead logging on the SQLite database LitePal opens; getDatabase needs
        // the initialize call just above to have run.
        LitePal.getDatabase().disableWriteAheadLogging();

        // Installed early so errors RxJava cannot deliver to any subscriber are only logged; with
        // no handler, RxJava 2 passes them to the thread's uncaught exception handler, which ends
        // the process.
        setRxJavaErrorHandler();
        //轻量级提醒
        CommonToast.init();

        //崩溃日志
        initCrashHandler();

        //路由初始化
        initARouter();

        // If building the client throws, RetrofitUtil.init is never reached, yet startup continues
        // with the next step.
        try {
            //网络初始化
            initHttpRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //图片加载库初始化
        DJImage.initialize(this);

        //初始化微信
        PayUtil.regToWx(MyApplication.this);

        //确认是否打开日志,建议在开发期使用,生产时请关闭
        JPushInterface.setDebugMode(true);
        //初始化 JPush
        JPushInterface.init(this);
    }

    private void initUmeng() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install has to run here, before onCreate, so classes in secondary dex files can
        // load.
        super.attachBaseContext(base);
        // dex突破65535的限制
        MultiDex.install(base);
    }

    /**
     * ARouter初始化
     */
    private void initARouter() {
        // openLog and openDebug only take effect when called before ARouter.init.
        if (BuildConfig.DEBUG) {
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();
        }
        ARouter.init(MyApplication.this);
    }

    private void initHttpRequest() throws Exception {
        ClearableCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(MyApplication.this));
        // Permits both TLS connections using OkHttp's broad-compatibility spec and unencrypted
        // HTTP.
        List<ConnectionSpec> lists = Arrays.asList(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT);
        // Application interceptors run in the order added, token first and then header; the logger
        // is a network interceptor, so it sees the request as finally sent, and it logs bodies
        // only in debug builds.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new HeaderInterceptor())
                .addNetworkInterceptor(new HttpLoggingInterceptor()
                        .setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                .connectionSpecs(lists)
                .build();

        // The property points the app at another server, such as a stand-in on this machine.
        RetrofitUtil.init(System.getProperty("api.base.url", "https://shop.example/api/"), mOkHttpClient);
    }

    /**
     * On API 23 and up the permission is checked at runtime; if it is missing it is requested, and
     * crash logging starts only after a grant and a recheck, staying off on denial. Older versions
     * grant it at install, so logging starts at once.
     */
    private void initCrashHandler() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                            CrashUtils.init(getGlobalPath(),new MyCrashListener());
                        }
                    }
                    @Override
                    public void onDenied() {

                    }
                }).request();
            }else{
                CrashUtils.init(getGlobalPath(),new MyCrashListener());
            }
        }else{
            CrashUtils.init(getGlobalPath(),new MyCrashListener());
        }
    }

    /**
     * In debug builds opens the crash details screen with the crash text; in other builds it adds
     * nothing to CrashUtils' own handling.
     */
    class MyCrashListener implements CrashUtils.OnCrashListener {
        @Override
        public void onCrash(CrashUtils.CrashInfo crashInfo) {
            if(BuildConfig.DEBUG) {
                MyApplication.this.startActivity(CrashInfoActivity.getIntent(crashInfo.toString()));
            }
        }
    }

    private String getGlobalPath() {
        // Produces <sdcard path>/valdenex/crash/ with a trailing separator.
        String path = SDCardUtils.getSDCardPathByEnvironment() +
                File.separator + "valdenex/crash" + File.separator;
        return path;
    }

    /**
     * 设置rxjava全局错误
     */
    private void setRxJavaErrorHandler() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("valdenex", "exception: " + throwable.getMessage());
            }
        });
    }

}
