/*
 * Hooks the dialog's close view to onViewClicked and removes that hook on unbind, using the
 * dialog's decor view as the root for the lookup.
 */
package com.calravo.mine.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.mine.R;

public class LoginSuccessDialog_ViewBinding implements Unbinder {
  private LoginSuccessDialog target;

  private View view3543;

  @UiThread
  public LoginSuccessDialog_ViewBinding(LoginSuccessDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSuccessDialog_ViewBinding(final LoginSuccessDialog target, View source) {
    this.target = target;

    View view;
    // The close view is required, so a layout without it fails here; the debouncing listener drops
    // rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view3543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view3543.setOnClickListener(null);
    view3543 = null;
  }
}
