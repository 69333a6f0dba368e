/*
 * Wraps a Lottie loading animation and an optional status line in a centered dialog. The
 * constructor builds the view and sets cancel behavior once. show starts the looping animation and
 * dismiss stops it, so the animation runs only while the dialog is up.
 */
package com.valdenex.common.widgets;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.valdenex.common.R;

/**
 * 自定义加载框
 */
public class CustomLoadingDialog extends Dialog {
    /**
     * Cast to Activity in show, so this dialog expects an Activity context.
     */
    private Context context;
    private TextView tvStatus;
    private LottieAnimationView lottieLoading;

    public CustomLoadingDialog(Context context) {
        this(context, R.style.CustomLoadingDialog, false, null);
    }

    public CustomLoadingDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        this(context, R.style.CustomLoadingDialog, cancelable, cancelListener);
    }

    protected CustomLoadingDialog(Context context, int themeResId, boolean cancelable, OnCancelListener cancelListener) {
        super(context, themeResId);
        this.context = context;
        View v = View.inflate(context, R.layout.layout_custom_loading_dialog, null);
        lottieLoading = (LottieAnimationView) v.findViewById(R.id.lottie_loading);
        // Loaded from the app's assets by file name, and looped until dismiss cancels it.
        lottieLoading.setAnimation("loading.json");
        lottieLoading.setRepeatCount(ValueAnimator.INFINITE);
        tvStatus = (TextView) v.findViewById(R.id.tv_status);
        setContentView(v);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // The same flag controls both touching outside the dialog and the back key.
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    public CustomLoadingDialog setMessage(CharSequence message) {
        // A null or empty message leaves the label as it was, so a message set earlier stays
        // visible.
        if (!TextUtils.isEmpty(message)) {
            tvStatus.setText(message);
            tvStatus.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public void show() {
        // Returns without showing if the dialog is already visible, which avoids a second start.
        // It also returns if the Activity is destroyed, since showing a window for a destroyed
        // Activity fails.
        if (isShowing() || ((Activity) context).isDestroyed()) {
            return;
        }
        if (lottieLoading != null && !lottieLoading.isAnimating()) {
            lottieLoading.playAnimation();
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Cancelling before super.dismiss stops the infinite loop, so it does not keep running
        // while the dialog is hidden.
        if (lottieLoading != null) {
            lottieLoading.cancelAnimation();
        }
        super.dismiss();
    }
}
