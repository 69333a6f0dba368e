/*
 * Binds NaviActivity's status placeholder and toolbar fields to views found by id, and clears them
 * on unbind. The one-argument constructor searches the window's decor view. A missing or wrongly
 * typed view makes binding fail with the field name in the message. unbind may run only once; a
 * second call throws.
 */
package com.valdenex.common.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenex.common.R;
import com.valdenex.common.widgets.CommonToolbar;

public class NaviActivity_ViewBinding implements Unbinder {
  private NaviActivity target;

  @UiThread
  public NaviActivity_ViewBinding(NaviActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NaviActivity_ViewBinding(NaviActivity target, View source) {
    this.target = target;

    target.customStatus = Utils.findRequiredView(source, R.id.custom_status, "field 'customStatus'");
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", CommonToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NaviActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customStatus = null;
    target.myToolBar = null;
  }
}
