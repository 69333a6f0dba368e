package com.valdenex.common.interceptor;

import android.text.TextUtils;

import com.valdenex.common.UserManager;
import com.valdenex.common.bean.User;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the logged-in user's token to every request as the "token" header. Without a stored user
 * the request goes out unchanged.
 */
public class HeaderInterceptor implements Interceptor {

    public static final String HEADER_TOKEN = "token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // getUser reads the local table only; isLogined would try a network login from here.
        User user = UserManager.getInstance().getUser();
        String token = user != null ? user.getToken() : null;
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .header(HEADER_TOKEN, token)
                .build());
    }
}
