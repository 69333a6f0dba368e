/*
 * Binds and clears the two ButterKnife-annotated fields of ChartGuideActivity. The single-argument
 * constructor searches the window's decor view. The required-view lookups throw if either view is
 * missing from the layout. unbind nulls both fields and may run only once.
 */
package com.calravo.home.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.mine.R;
import com.valdenex.common.widgets.CommonToolbar;

public class ChartGuideActivity_ViewBinding implements Unbinder {
  private ChartGuideActivity target;

  @UiThread
  public ChartGuideActivity_ViewBinding(ChartGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChartGuideActivity_ViewBinding(ChartGuideActivity target, View source) {
    this.target = target;

    target.customStatus = Utils.findRequiredView(source, R.id.custom_status, "field 'customStatus'");
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", CommonToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartGuideActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customStatus = null;
    target.myToolBar = null;
  }
}
