/*
 * Binds the status bar spacer and custom toolbar of CompanyAuthorizationSuccessNewActivity into
 * its fields, failing on a missing id or a wrong type. unbind clears them again. No click handlers
 * are attached, so unbind only has fields to release.
 */
package com.calravo.mine.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.mine.R;
import com.valdenex.common.widgets.CommonToolbar;

public class CompanyAuthorizationSuccessNewActivity_ViewBinding implements Unbinder {
  private CompanyAuthorizationSuccessNewActivity target;

  @UiThread
  public CompanyAuthorizationSuccessNewActivity_ViewBinding(
      CompanyAuthorizationSuccessNewActivity target) {
    // Searches the whole window's decor view for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyAuthorizationSuccessNewActivity_ViewBinding(
      CompanyAuthorizationSuccessNewActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.custom_status_bar, "field 'statusBar'");
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", CommonToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyAuthorizationSuccessNewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.myToolBar = null;
  }
}
