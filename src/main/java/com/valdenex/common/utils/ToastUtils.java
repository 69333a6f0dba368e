/*
 * Builds every toast from the application context, with a style held in static fields, so a setter
 * call changes all later toasts app-wide. Text toasts go through the private show, which wraps the
 * text in a padded and styled TextView and hands it to show(View, int), which adds the duration
 * and gravity and displays it.
 */
package com.valdenex.common.utils;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.Utils;

/**
 * Toasts in the one style set through the setters; CommonToast is its front.
 */
public class ToastUtils {
    private static int bgResource = -1;
    /**
     * A gravity of -1 leaves the toast's default placement, and the offsets are only used together
     * with a gravity.
     */
    private static int gravity = -1, xOffset, yOffset;
    private static int msgColor = -1;
    /**
     * Colour has its own flag because every int is a valid colour, and -1 is opaque white.
     */
    private static boolean hasMsgColor;
    private static int msgTextSize = -1;

    public static void setBgResource(int resId) {
        bgResource = resId;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void setMsgColor(int color) {
        msgColor = color;
        hasMsgColor = true;
    }

    public static void setMsgTextSize(int sp) {
        msgTextSize = sp;
    }

    public static void showShort(@StringRes int resId) {
        showShort(Utils.getApp().getText(resId));
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(@StringRes int resId) {
        showLong(Utils.getApp().getText(resId));
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        TextView view = new TextView(Utils.getApp());
        view.setText(text);
        // 12 dp left and right and 6 dp top and bottom; at density 2 that is 24 px and 12 px.
        int pad = (int) (12 * view.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        if (bgResource != -1) view.setBackgroundResource(bgResource);
        if (hasMsgColor) view.setTextColor(msgColor);
        if (msgTextSize != -1) view.setTextSize(msgTextSize);
        show(view, duration);
    }

    /**
     * Shows the view as it is: the style setters only apply to text toasts, except the gravity.
     */
    public static void show(View view, int duration) {
        Toast toast = new Toast(Utils.getApp());
        toast.setView(view);
        toast.setDuration(duration);
        if (gravity != -1) toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
