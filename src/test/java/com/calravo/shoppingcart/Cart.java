package com.calravo.shoppingcart;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivara.cmmall.app.Host;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * What the cart tests do as the user: read a list as laid out, tap in a screen or a row.
 */
public class Cart {

    /**
     * A new member of the server, signed in.
     */
    public static shopserver.SessionCalls.Member logIn(String mobile) throws Exception {
        shopserver.SessionCalls.Member member = com.calravo.mine.Mine.session().join(mobile, "pass");
        signIn(mobile);
        return member;
    }

    /**
     * A member of the server signs in again, as the app does on a cold start: from the stored chain.
     */
    public static void signIn(String mobile) throws InterruptedException {
        com.valdenex.common.UserManager.getInstance().logout();
        com.valdenex.common.UserChainManager.getInstance().saveUserChainByPhoneAndPsd(mobile, "pass");
        com.valdenex.common.UserManager.getInstance().qzAutoLogin();
        com.calravo.mine.Mine.await(() -> com.valdenex.common.UserManager.getInstance().getUser() != null);
    }

    // The list laid out as on a screen, and its texts
    public static List<String> shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return Host.texts(list);
    }

    public static View row(RecyclerView list, int position) {
        shown(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tap(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
