/*
 * Binds the tenant container of UserInfoCompanyListActivity by its id and releases it again on
 * unbind.
 */
package com.calravo.mine.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.mine.R;

public class UserInfoCompanyListActivity_ViewBinding implements Unbinder {
  private UserInfoCompanyListActivity target;

  @UiThread
  public UserInfoCompanyListActivity_ViewBinding(UserInfoCompanyListActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoCompanyListActivity_ViewBinding(UserInfoCompanyListActivity target, View source) {
    this.target = target;

    // Throws if no view has that id or the view is not a LinearLayout.
    target.tentantlistview = Utils.findRequiredViewAsType(source, R.id.tentantlistview, "field 'tentantlistview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoCompanyListActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tentantlistview = null;
  }
}
