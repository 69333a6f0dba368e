/*
 * Binds and releases the view fields of NameAuthorizationSuccessNewActivity in the usual
 * ButterKnife way. The constructor looks up four views by resource id and stores them on the
 * activity. A required view that is missing or of the wrong type makes the lookup throw at
 * construction. unbind clears the fields and may succeed only once per binding.
 */
package com.calravo.mine.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.mine.R;
import com.calravo.mine.widgets.ItemSetting;
import com.valdenex.common.widgets.CommonToolbar;

public class NameAuthorizationSuccessNewActivity_ViewBinding implements Unbinder {
  private NameAuthorizationSuccessNewActivity target;

  @UiThread
  public NameAuthorizationSuccessNewActivity_ViewBinding(NameAuthorizationSuccessNewActivity target) {
    // Convenience form that searches the window's decor view, so each id is looked up across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NameAuthorizationSuccessNewActivity_ViewBinding(NameAuthorizationSuccessNewActivity target,
      View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.custom_status_bar, "field 'statusBar'");
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", CommonToolbar.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", ItemSetting.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ItemSetting.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NameAuthorizationSuccessNewActivity target = this.target;
    // The target is nulled just below, so a second unbind call reaches this throw instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.myToolBar = null;
    target.name = null;
    target.phone = null;
  }
}
