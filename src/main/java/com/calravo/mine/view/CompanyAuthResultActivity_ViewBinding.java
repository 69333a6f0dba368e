/*
 * Butter Knife binding for CompanyAuthResultActivity. The constructor finds the required submit
 * view under the given root and attaches a debouncing click listener that calls onViewClicked;
 * unbind removes that listener and clears both references. The one-argument constructor uses the
 * window's decor view as the root.
 */
package com.calravo.mine.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.mine.R;

public class CompanyAuthResultActivity_ViewBinding implements Unbinder {
  private CompanyAuthResultActivity target;

  private View view7f0b04ca;

  @UiThread
  public CompanyAuthResultActivity_ViewBinding(CompanyAuthResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyAuthResultActivity_ViewBinding(final CompanyAuthResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the submit view is absent; the string names the bound method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view7f0b04ca = view;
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
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0b04ca.setOnClickListener(null);
    view7f0b04ca = null;
  }
}
