package com.valdenex.core.retrofit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the app's one Retrofit instance: Gson for bodies, RxJava 2 types for calls.
 */
public class RetrofitUtil {

    private static Retrofit sRetrofit;

    private RetrofitUtil() {
    }

    /**
     * Must run once, in Application.onCreate, before any getService call.
     */
    public static void init(String baseUrl, OkHttpClient client) {
        sRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static <T> T getService(Class<T> service) {
        return sRetrofit.create(service);
    }
}
