/*
 * Wraps the same-package ToastUtils so screens show toasts through one class. init passes the
 * shared look to ToastUtils: centred with zero offsets, opaque white text at size 14, and a
 * background drawable. Each show method then hands its text, string resource or custom view
 * straight on, using Toast.LENGTH_SHORT or LENGTH_LONG for views.
 */
package com.valdenex.common.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.valdenex.common.R;

public class CommonToast {

    public static void init() {
        ToastUtils.setBgResource(R.drawable.common_shape_r4_transparent7a);
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.setMsgColor(0xFFFFFFFF);
        ToastUtils.setMsgTextSize(14);
    }

    public static void showShort(@StringRes int resId) {
        ToastUtils.showShort(resId);
    }

    public static void showShort(CharSequence content) {
        ToastUtils.showShort(content);
    }

    public static void showLong(@StringRes int resId) {
        ToastUtils.showLong(resId);
    }

    public static void showLong(CharSequence content) {
        ToastUtils.showLong(content);
    }


    public static void showCustomShort(View view) {
        ToastUtils.show(view, Toast.LENGTH_SHORT);
    }

    public static void showCustomLong(View view) {
        ToastUtils.show(view, Toast.LENGTH_LONG);
    }
}
