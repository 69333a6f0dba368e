/*
 * Wires the close view of GroupSuccessDialog to onViewClicked and undoes it on unbind; the view is
 * kept in a field so unbind can remove the listener.
 */
package com.calravo.home.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.home.R;

public class GroupSuccessDialog_ViewBinding implements Unbinder {
  private GroupSuccessDialog target;

  private View view7f0b00b0;

  @UiThread
  public GroupSuccessDialog_ViewBinding(GroupSuccessDialog target) {
    // Searches the decor view, so the layout must already be set, as it is in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSuccessDialog_ViewBinding(GroupSuccessDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view7f0b00b0 = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0b00b0.setOnClickListener(null);
    view7f0b00b0 = null;
  }
}
