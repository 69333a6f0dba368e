/*
 * Binds ApplyQuitGroupActivity's views. The constructor finds the two TextViews and the submit
 * view under a root view, assigns the TextViews to the activity's fields, and sends submit clicks
 * to onViewClicked. unbind reverses this by clearing the fields and the click listener, and it may
 * be called only once.
 */
package com.calravo.home.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.home.R;

public class ApplyQuitGroupActivity_ViewBinding implements Unbinder {
    private ApplyQuitGroupActivity target;

    private View view7f0b0304;

    @UiThread
    public ApplyQuitGroupActivity_ViewBinding(ApplyQuitGroupActivity target) {
        // The window's decor view is used as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyQuitGroupActivity_ViewBinding(final ApplyQuitGroupActivity target, View source) {
        this.target = target;

        View view;
        target.groupOrderNo = Utils.findRequiredViewAsType(source, R.id.group_order_no, "field 'groupOrderNo'", TextView.class);
        target.groupOrderAmount = Utils.findRequiredViewAsType(source, R.id.group_order_amount, "field 'groupOrderAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
        view7f0b0304 = view;
        // The debouncing listener drops clicks that come in quick succession, so a fast double tap
        // cannot send two quit requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyQuitGroupActivity target = this.target;
        // target is set to null on the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupOrderNo = null;
        target.groupOrderAmount = null;

        // The anonymous listener captures the activity, so it is detached to release that
        // reference.
        view7f0b0304.setOnClickListener(null);
        view7f0b0304 = null;
    }
}
