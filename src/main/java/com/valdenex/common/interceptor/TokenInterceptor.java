package com.valdenex.common.interceptor;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valdenex.common.ActivityPath;
import com.valdenex.common.Constants;
import com.valdenex.common.UserManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Watches answers for an expired or wrong token (BaseResult code TOKEN_INVALIDATE or
 * TOKEN_ERROR): the local user is logged out and the login page opens. The response itself is
 * passed on unchanged, its body still unread.
 */
public class TokenInterceptor implements Interceptor {

    private static final String TAG = "TokenInterceptor";
    private static final String LOGOUT_PATH = "user/logout";
    // Answers are read up to this size.
    private static final long MAX_PEEK = 1024 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (isTokenExpired(response)) {
            Log.w(TAG, "token expired: " + chain.request().url());
            UserManager.getInstance().logout();
            // The logout call itself takes an expired token as done, so it opens no login page.
            if (!chain.request().url().encodedPath().endsWith(LOGOUT_PATH)) {
                toLogin();
            }
        }
        return response;
    }

    private boolean isTokenExpired(Response response) {
        try {
            // peekBody copies the start of the body, so the caller can still read all of it.
            JSONObject json = new JSONObject(response.peekBody(MAX_PEEK).string());
            int code = json.optInt("code", Constants.SUCCESS);
            return code == Constants.TOKEN_INVALIDATE || code == Constants.TOKEN_ERROR;
        } catch (IOException | JSONException e) {
            // Not a BaseResult answer.
            return false;
        }
    }

    private void toLogin() {
        // Routed from the main thread; ARouter adds NEW_TASK when no activity context is given.
        new Handler(Looper.getMainLooper()).post(() ->
                ARouter.getInstance().build(ActivityPath.LOGIN).navigation());
    }
}
