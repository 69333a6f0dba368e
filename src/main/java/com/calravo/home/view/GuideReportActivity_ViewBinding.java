/*
 * Binds the activity's customStatus and myToolBar fields to views found in a given root, and
 * clears them again on unbind.
 */
package com.calravo.home.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.mine.R;
import com.valdenex.common.widgets.CommonToolbar;

public class GuideReportActivity_ViewBinding implements Unbinder {
  private GuideReportActivity target;

  @UiThread
  public GuideReportActivity_ViewBinding(GuideReportActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideReportActivity_ViewBinding(GuideReportActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent, naming the field in the message; myToolBar must also
    // be a CommonToolbar.
    target.customStatus = Utils.findRequiredView(source, R.id.custom_status, "field 'customStatus'");
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", CommonToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideReportActivity target = this.target;
    // A second unbind throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customStatus = null;
    target.myToolBar = null;
  }
}
