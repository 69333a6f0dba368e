/*
 * Binds ESActivity's two status TextViews, status bar spacer and toolbar from the window. Clicks
 * on person and company go to the single onViewClicked(View), which tells them apart by id. Each
 * clicked view is kept in its own field so unbind can detach both listeners after clearing the
 * activity's fields; a second unbind throws.
 */
package com.calravo.mine.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.mine.R;
import com.valdenex.common.widgets.CommonToolbar;

public class ESActivity_ViewBinding implements Unbinder {
  private ESActivity target;

  /**
   * Holds the person view so unbind can remove its listener.
   */
  private View view2131427748;

  /**
   * Holds the company view so unbind can remove its listener.
   */
  private View view2131427476;

  @UiThread
  public ESActivity_ViewBinding(ESActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ESActivity_ViewBinding(final ESActivity target, View source) {
    this.target = target;

    View view;
    target.nameStatus = Utils.findRequiredViewAsType(source, R.id.name_status, "field 'nameStatus'", TextView.class);
    target.companyStatus = Utils.findRequiredViewAsType(source, R.id.company_status, "field 'companyStatus'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.custom_status_bar, "field 'statusBar'");
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", CommonToolbar.class);
    // The person and company views are looked up only for click handling; no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.person, "method 'onViewClicked'");
    view2131427748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    // Reuses the local for the second view; the first is already kept in its own field.
    view = Utils.findRequiredView(source, R.id.company, "method 'onViewClicked'");
    view2131427476 = view;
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
    ESActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameStatus = null;
    target.companyStatus = null;
    target.statusBar = null;
    target.myToolBar = null;

    // Both listeners are cleared, since each anonymous listener references the activity.
    view2131427748.setOnClickListener(null);
    view2131427748 = null;
    view2131427476.setOnClickListener(null);
    view2131427476 = null;
  }
}
