package com.valdenex.common.widgets.picker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdenex.common.widgets.picker.widget.WheelView;

/**
 * A dialog of wheels under a header. Without a header view of the caller's, the header has a
 * cancel and a confirm button; confirm dismisses and calls onSubmit.
 */
public abstract class WheelPicker {

    protected final Activity activity;
    private Dialog dialog;
    private int gravity = Gravity.BOTTOM;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private View headerView;
    private int topLineColor = 0xFFDDDDDD;
    private int topLineHeight = 1;
    private int textSize = 16;
    private int focusColor = 0xFF333333;
    private int normalColor = 0xFF999999;
    private int offset = 2;
    private boolean dividerVisible = true;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setDividerVisible(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
    }

    public void setTextColor(int focusColor, int normalColor) {
        this.focusColor = focusColor;
        this.normalColor = normalColor;
    }

    /**
     * Rows shown above and below the selected one.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Text size of the wheels, in sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public void setTopLineHeight(int topLineHeight) {
        this.topLineHeight = topLineHeight;
    }

    /**
     * Replaces the default header; its buttons are then the caller's to handle.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.addView(headerView != null ? headerView : makeHeaderView(),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View line = new View(activity);
            line.setBackgroundColor(topLineColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topLineHeight));
            // The wheels take what the header leaves of a set height.
            root.addView(makeCenterView(), height == ViewGroup.LayoutParams.WRAP_CONTENT
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = gravity;
            lp.width = width;
            lp.height = height;
            window.setAttributes(lp);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private View makeHeaderView() {
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = makeButton("取消");
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = makeButton("确定");
        submit.setOnClickListener(v -> {
            dismiss();
            onSubmit();
        });
        View space = new View(activity);
        header.addView(cancel);
        header.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        header.addView(submit);
        return header;
    }

    private TextView makeButton(String text) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(focusColor);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /**
     * A wheel styled as set on this picker, taking an equal share of the row.
     */
    protected WheelView makeWheel(LinearLayout row) {
        WheelView wheel = new WheelView(activity);
        wheel.setTextSize(textSize);
        wheel.setTextColor(focusColor, normalColor);
        wheel.setOffset(offset);
        wheel.setDividerVisible(dividerVisible);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * A text after a wheel; none for an empty label.
     */
    protected void makeLabel(LinearLayout row, String label) {
        if (TextUtils.isEmpty(label)) return;
        TextView view = new TextView(activity);
        view.setText(label);
        view.setTextSize(textSize);
        view.setTextColor(focusColor);
        row.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected LinearLayout makeRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        return row;
    }

    /**
     * The wheels, built when the picker is first shown.
     */
    protected abstract View makeCenterView();

    /**
     * The default header's confirm; pickers with a pick listener report there.
     */
    protected void onSubmit() {
    }
}
