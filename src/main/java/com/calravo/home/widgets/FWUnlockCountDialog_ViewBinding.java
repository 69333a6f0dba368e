/*
 * Holds the ButterKnife bindings for FWUnlockCountDialog: the constructor looks up the count,
 * recharge and unlock labels and writes them into the dialog's fields, and unbind clears them
 * again.
 */
package com.calravo.home.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.home.R;

public class FWUnlockCountDialog_ViewBinding implements Unbinder {
  private FWUnlockCountDialog target;

  @UiThread
  public FWUnlockCountDialog_ViewBinding(FWUnlockCountDialog target) {
    // Searches the dialog's decor view, so the content view must already be set, as it is inside
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FWUnlockCountDialog_ViewBinding(FWUnlockCountDialog target, View source) {
    this.target = target;

    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.chongzhi = Utils.findRequiredViewAsType(source, R.id.chongzhi, "field 'chongzhi'", TextView.class);
    target.unlock = Utils.findRequiredViewAsType(source, R.id.unlock, "field 'unlock'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before nulling so the fields can still be cleared; a second unbind finds
    // null and throws.
    FWUnlockCountDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count = null;
    target.chongzhi = null;
    target.unlock = null;
  }
}
