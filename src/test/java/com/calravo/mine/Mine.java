package com.calravo.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valdenex.common.UserChainManager;
import com.valdenex.common.UserManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import shopserver.SessionCalls;
import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the mine tests do as the user: type, tap, wait for the server's answer.
 */
public class Mine {

    public static SessionCalls session() {
        try {
            return ShopServer.start().part(SessionCalls.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    public static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    /**
     * A tap, on a view that takes it; ButterKnife's debouncing lets the next one through once the
     * main looper has run.
     */
    public static void tap(View root, int id) {
        View view = root.findViewById(id);
        if (!view.isEnabled() || !view.performClick()) throw new AssertionError("not clickable: " + view);
        ShadowLooper.idleMainLooper();
    }

    public static void tap(Activity screen, int id) {
        tap(screen.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The text of the latest toast (CommonToast shows it in a view of its own).
     */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /**
     * The class of the next activity the app started, waiting for ARouter's interceptors on their
     * own thread.
     */
    public static String started() throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0].getComponent().getClassName();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("no answer in time");
    }

    /**
     * A member of the shop logged in as the app does on a cold start, from the stored chain.
     */
    public static SessionCalls.Member logIn(String mobile, String password) throws Exception {
        SessionCalls.Member member = session().join(mobile, password);
        UserChainManager.getInstance().saveUserChainByPhoneAndPsd(mobile, password);
        UserManager.getInstance().qzAutoLogin();
        await(() -> UserManager.getInstance().getUser() != null);
        return member;
    }
}
