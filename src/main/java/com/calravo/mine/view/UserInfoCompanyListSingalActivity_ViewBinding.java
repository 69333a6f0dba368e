/*
 * Binds the tenant container of UserInfoCompanyListSingalActivity by its id and releases it again
 * on unbind.
 */
package com.calravo.mine.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.mine.R;

public class UserInfoCompanyListSingalActivity_ViewBinding implements Unbinder {
  private UserInfoCompanyListSingalActivity target;

  @UiThread
  public UserInfoCompanyListSingalActivity_ViewBinding(UserInfoCompanyListSingalActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoCompanyListSingalActivity_ViewBinding(UserInfoCompanyListSingalActivity target,
      View source) {
    this.target = target;

    // Throws if no view has that id or the view is not a LinearLayout.
    target.tentantlistview = Utils.findRequiredViewAsType(source, R.id.tentantlistview, "field 'tentantlistview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoCompanyListSingalActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tentantlistview = null;
  }
}
