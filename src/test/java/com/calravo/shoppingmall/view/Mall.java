package com.calravo.shoppingmall.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivara.cmmall.app.Host;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdenex.common.UserChainManager;
import com.valdenex.common.UserManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.SessionCalls;
import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the mall's tests do as a user: tap, find a text, wait for the server, log in.
 */
class Mall {

    /**
     * A tap; the looper is idled after it, as ButterKnife's click debouncing needs.
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The shown TextView with that text under root.
     */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                try {
                    return withText(((ViewGroup) root).getChildAt(i), text);
                } catch (AssertionError ignored) {
                }
            }
        }
        throw new AssertionError("no view with text " + text);
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> rows(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /**
     * Scrolls the list to its end, where it asks for the next page.
     */
    static void toEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
    }

    /**
     * A new member of the server logs in as the app does on a cold start: from the stored chain.
     */
    static SessionCalls.Member logIn(String mobile) throws InterruptedException {
        SessionCalls.Member member = ShopServer.get().part(SessionCalls.class).join(mobile, "pass");
        UserChainManager.getInstance().saveUserChainByPhoneAndPsd(mobile, "pass");
        UserManager.getInstance().qzAutoLogin();
        Host.await(() -> UserManager.getInstance().getUser() != null);
        return member;
    }

    /**
     * The latest toast's text; CommonToast shows its text in a view of its own.
     */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : toast.getView() == null
                ? ShadowToast.getTextOfLatestToast() : ((TextView) toast.getView()).getText().toString();
    }

    /**
     * The route was asked for: its screen started, or, while its package is not in the build,
     * ARouter's notice of a missing route names it.
     */
    static boolean routeAsked(String path) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            String toast = ShadowToast.getTextOfLatestToast();
            if (started != null || toast != null && toast.contains(path)) return true;
            Thread.sleep(20);
        }
        return false;
    }
}
