/*
 * Binds AuthorizationActivity's annotated fields and click handler to views under a root view, and
 * undoes this in unbind. The constructor looks up each required view by id and fills the four
 * fields. It then attaches a debouncing listener to the two entry views, which forwards clicks to
 * onViewClicked. Those two views are kept so unbind can detach their listeners; unbind clears
 * everything and works once.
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

public class AuthorizationActivity_ViewBinding implements Unbinder {
  private AuthorizationActivity target;

  private View nameAuthorizationView;
  private View companyAuthorizationView;

  @UiThread
  public AuthorizationActivity_ViewBinding(AuthorizationActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorizationActivity_ViewBinding(AuthorizationActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type; the description string names
    // the field in that error.
    target.nameStatus = Utils.findRequiredViewAsType(source, R.id.name_status, "field 'nameStatus'", TextView.class);
    target.companyStatus = Utils.findRequiredViewAsType(source, R.id.company_status, "field 'companyStatus'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.custom_status_bar, "field 'statusBar'");
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", CommonToolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.name_authorization, "method 'onViewClicked'");
    nameAuthorizationView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_authorization, "method 'onViewClicked'");
    companyAuthorizationView = view;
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
    AuthorizationActivity target = this.target;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call hits the check above.
    this.target = null;

    target.nameStatus = null;
    target.companyStatus = null;
    target.statusBar = null;
    target.myToolBar = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    nameAuthorizationView.setOnClickListener(null);
    nameAuthorizationView = null;
    companyAuthorizationView.setOnClickListener(null);
    companyAuthorizationView = null;
  }
}
