/*
 * Connects NameAuthorizationSuccessActivity's annotated fields to its views and routes clicks on
 * the two ID-photo rows to onViewClicked. The constructor looks up each view by id, casts it and
 * stores it in the activity; unbind reverses this. The two click views are kept here so unbind can
 * detach their listeners after the activity's fields are cleared.
 */
package com.calravo.mine.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.mine.R;
import com.calravo.mine.widgets.ItemSetting;
import com.valdenex.common.widgets.CommonToolbar;

public class NameAuthorizationSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind is detected through this.
     */
    private NameAuthorizationSuccessActivity target;
    /**
     * Kept only so unbind can remove the listener set on this view.
     */
    private View viewCardFront;
    private View viewCardBack;

    @UiThread
    public NameAuthorizationSuccessActivity_ViewBinding(NameAuthorizationSuccessActivity target) {
        // For activities, the root to search is the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NameAuthorizationSuccessActivity_ViewBinding(NameAuthorizationSuccessActivity target, View source) {
        this.target = target;
        target.statusBar = Utils.findRequiredView(source, R.id.custom_status_bar, "field 'statusBar'");
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", CommonToolbar.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", ItemSetting.class);
        target.cardNo = Utils.findRequiredViewAsType(source, R.id.card_no, "field 'cardNo'", ItemSetting.class);
        // findRequiredView fails with an error naming the field if the id is missing from the
        // layout.
        View view = Utils.findRequiredView(source, R.id.card_front, "field 'cardFront' and method 'onViewClicked'");
        target.cardFront = Utils.castView(view, R.id.card_front, "field 'cardFront'", ItemSetting.class);
        viewCardFront = view;
        // The debouncing listener suppresses a rapid second click, so one tap opens one image
        // viewer.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_back, "field 'cardBack' and method 'onViewClicked'");
        target.cardBack = Utils.castView(view, R.id.card_back, "field 'cardBack'", ItemSetting.class);
        viewCardBack = view;
        // Same routing for the back-photo row; onViewClicked tells the rows apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        NameAuthorizationSuccessActivity target = this.target;
        // Unbinding twice is an error; clearing target first marks this binding as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.myToolBar = null;
        target.name = null;
        target.cardNo = null;
        target.cardFront = null;
        target.cardBack = null;

        // Listeners are removed as well, so the views no longer reference the activity.
        viewCardFront.setOnClickListener(null);
        viewCardFront = null;
        viewCardBack.setOnClickListener(null);
        viewCardBack = null;
    }
}
