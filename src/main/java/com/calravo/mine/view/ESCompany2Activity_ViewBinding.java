/*
 * Connects ESCompany2Activity to its layout for ButterKnife. The constructor finds the four
 * required views under the source view, stores them in the activity's fields, and wires the submit
 * view to onViewClicked through a debouncing listener. unbind reverses this by nulling those
 * fields and removing the listener.
 */
package com.calravo.mine.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.mine.R;
import com.calravo.mine.widgets.ItemEditText;
import com.valdenex.common.widgets.CommonToolbar;

public class ESCompany2Activity_ViewBinding implements Unbinder {
    private ESCompany2Activity target;

    /**
     * Kept so unbind can detach the submit click listener.
     */
    private View view7f0b023f;

    @UiThread
    public ESCompany2Activity_ViewBinding(ESCompany2Activity target) {
        // The single-argument form looks views up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ESCompany2Activity_ViewBinding(final ESCompany2Activity target, View source) {
        this.target = target;

        View view;
        target.bankno = Utils.findRequiredViewAsType(source, R.id.bankno, "field 'bankno'", ItemEditText.class);
        target.bankname = Utils.findRequiredViewAsType(source, R.id.bankname, "field 'bankname'", ItemEditText.class);
        target.customStatus = Utils.findRequiredView(source, R.id.custom_status, "field 'customStatus'");
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", CommonToolbar.class);
        view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
        view7f0b023f = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap does not start two submit chains.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ESCompany2Activity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bankno = null;
        target.bankname = null;
        target.customStatus = null;
        target.myToolBar = null;

        view7f0b023f.setOnClickListener(null);
        view7f0b023f = null;
    }
}
