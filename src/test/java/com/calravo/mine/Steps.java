package com.calravo.mine;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valdenex.common.UserChainManager;
import com.valdenex.common.UserManager;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import shopserver.SessionCalls;
import shopserver.ShopServer;

/**
 * What the verification and order tests do as a user: sign in as a member of the server, tap,
 * and wait for the server's answers on the main looper.
 */
public class Steps {

    /**
     * A new member of the server signs in as the app does on a cold start: from the stored chain.
     */
    public static SessionCalls.Member logIn(String mobile) throws Exception {
        UserManager.getInstance().logout();
        SessionCalls.Member member = ShopServer.get().part(SessionCalls.class).join(mobile, "pass");
        UserChainManager.getInstance().saveUserChainByPhoneAndPsd(mobile, "pass");
        UserManager.getInstance().qzAutoLogin();
        await(() -> UserManager.getInstance().getUser() != null);
        return member;
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("no answer in time");
    }

    /**
     * A tap; ButterKnife's debouncing is static, so the looper is idled after it.
     */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits for a toast with the text (the server's answer or the form's check).
     */
    public static void toast(String text) throws InterruptedException {
        await(() -> text.equals(lastToast()));
    }

    /**
     * The latest toast's text; CommonToast shows it in a view of its own.
     */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || !(toast.getView() instanceof TextView) ? null : ((TextView) toast.getView()).getText().toString();
    }
}
