/*
 * Connects MyDeliverDetailActivity's view fields and its onViewClicked handler to views found by
 * id under a source view. The constructor looks up each required view, casts it to the field's
 * type and stores it on the activity. The six click targets are also kept in this object's fields,
 * and each gets a DebouncingOnClickListener that forwards to target.onViewClicked. unbind clears
 * the activity's fields and detaches those listeners, and it may run only once per binding.
 */
package com.calravo.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.home.R;
import com.valdenex.common.widgets.CommonToolbar;

public class MyDeliverDetailActivity_ViewBinding implements Unbinder {
    private MyDeliverDetailActivity target;

    /**
     * These six fields hold the click targets in assignment order: submit, callphone, copyorderno,
     * checkZhuangDetail, checkXieDetail and checkTrack. They are kept only so unbind can remove
     * each view's listener.
     */
    private View view7f0b0304;
    private View view7f0b0082;
    private View view7f0b00c3;
    private View view7f0b0096;
    private View view7f0b0095;
    private View view7f0b0092;

    @UiThread
    public MyDeliverDetailActivity_ViewBinding(MyDeliverDetailActivity target) {
        // Searches from the window's decor view, so the activity must already have its content
        // view set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDeliverDetailActivity_ViewBinding(MyDeliverDetailActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType fails with an error that includes the description string
        // when the id is missing or the view has the wrong type.
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
        target.statusIcon = Utils.findRequiredViewAsType(source, R.id.statusIcon, "field 'statusIcon'", ImageView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.zhuangAddress = Utils.findRequiredViewAsType(source, R.id.zhuangAddress, "field 'zhuangAddress'", TextView.class);
        target.xieAddress = Utils.findRequiredViewAsType(source, R.id.xieAddress, "field 'xieAddress'", TextView.class);
        target.guigeArray = Utils.findRequiredViewAsType(source, R.id.guigeArray, "field 'guigeArray'", TextView.class);
        target.label1 = Utils.findRequiredViewAsType(source, R.id.label1, "field 'label1'", TextView.class);
        target.label2 = Utils.findRequiredViewAsType(source, R.id.label2, "field 'label2'", TextView.class);
        target.label3 = Utils.findRequiredViewAsType(source, R.id.label3, "field 'label3'", TextView.class);
        target.label4 = Utils.findRequiredViewAsType(source, R.id.label4, "field 'label4'", TextView.class);
        target.label5 = Utils.findRequiredViewAsType(source, R.id.label5, "field 'label5'", TextView.class);
        // submit is both a field and a click target. It is found once as a plain View, cast for
        // the field, and that same view then receives the listener.
        View view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        view7f0b0304 = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
        // quick double tap cannot start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tenantname = Utils.findRequiredViewAsType(source, R.id.tenantname, "field 'tenantname'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.zhuanghuoTimeLayout = Utils.findRequiredViewAsType(source, R.id.zhuanghuoTimeLayout, "field 'zhuanghuoTimeLayout'", LinearLayout.class);
        target.xiehuoTimeLayout = Utils.findRequiredViewAsType(source, R.id.xiehuoTimeLayout, "field 'xiehuoTimeLayout'", LinearLayout.class);
        target.contrantLayout = Utils.findRequiredViewAsType(source, R.id.contrantLayout, "field 'contrantLayout'", LinearLayout.class);
        target.checkTrackLayout = Utils.findRequiredViewAsType(source, R.id.checkTrackLayout, "field 'checkTrackLayout'", LinearLayout.class);
        target.checkTrackBackLayout = Utils.findRequiredViewAsType(source, R.id.checkTrackBackLayout, "field 'checkTrackBackLayout'", LinearLayout.class);
        target.zhuanghuolayout = Utils.findRequiredViewAsType(source, R.id.zhuanghuolayout, "field 'zhuanghuolayout'", LinearLayout.class);
        target.xiehuolayout = Utils.findRequiredViewAsType(source, R.id.xiehuolayout, "field 'xiehuolayout'", LinearLayout.class);
        target.xingbg = Utils.findRequiredViewAsType(source, R.id.xingbg, "field 'xingbg'", AppCompatImageView.class);
        // customStatus is declared as a plain View, so it needs no type cast.
        target.customStatus = Utils.findRequiredView(source, R.id.custom_status, "field 'customStatus'");
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", CommonToolbar.class);
        // callphone has a click handler but no field, so it is only stored locally and given a
        // listener.
        view = Utils.findRequiredView(source, R.id.callphone, "method 'onViewClicked'");
        view7f0b0082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.copyorderno, "method 'onViewClicked'");
        view7f0b00c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkZhuangDetail, "method 'onViewClicked'");
        view7f0b0096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkXieDetail, "method 'onViewClicked'");
        view7f0b0095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkTrack, "method 'onViewClicked'");
        view7f0b0092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDeliverDetailActivity target = this.target;
        // target is set to null before any clearing happens, so a second unbind call reaches this
        // check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, every bound field in the activity reads null.
        target.topLayout = null;
        target.statusIcon = null;
        target.status = null;
        target.zhuangAddress = null;
        target.xieAddress = null;
        target.guigeArray = null;
        target.label1 = null;
        target.label2 = null;
        target.label3 = null;
        target.label4 = null;
        target.label5 = null;
        target.submit = null;
        target.tenantname = null;
        target.phone = null;
        target.zhuanghuoTimeLayout = null;
        target.xiehuoTimeLayout = null;
        target.contrantLayout = null;
        target.checkTrackLayout = null;
        target.checkTrackBackLayout = null;
        target.zhuanghuolayout = null;
        target.xiehuolayout = null;
        target.xingbg = null;
        target.customStatus = null;
        target.myToolBar = null;

        // Each listener is removed before its reference is dropped, so these views no longer call
        // into the activity after unbind.
        view7f0b0304.setOnClickListener(null);
        view7f0b0304 = null;
        view7f0b0082.setOnClickListener(null);
        view7f0b0082 = null;
        view7f0b00c3.setOnClickListener(null);
        view7f0b00c3 = null;
        view7f0b0096.setOnClickListener(null);
        view7f0b0096 = null;
        view7f0b0095.setOnClickListener(null);
        view7f0b0095 = null;
        view7f0b0092.setOnClickListener(null);
        view7f0b0092 = null;
    }
}
