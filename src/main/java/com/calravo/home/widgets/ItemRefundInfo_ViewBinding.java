/*
 * Links the ItemRefundInfo fields to the views in its inflated layout. The constructor finds each
 * required TextView in source and stores it on the target. unbind sets those fields back to null
 * and forgets the target, so a second unbind throws an IllegalStateException.
 */
package com.calravo.home.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.home.R;

public class ItemRefundInfo_ViewBinding implements Unbinder {
  private ItemRefundInfo target;

  @UiThread
  public ItemRefundInfo_ViewBinding(ItemRefundInfo target) {
    // Uses the target itself as the view tree to search, which fits because the layout is inflated
    // into the widget.
    this(target, target);
  }

  @UiThread
  public ItemRefundInfo_ViewBinding(ItemRefundInfo target, View source) {
    this.target = target;

    target.refundAmount = Utils.findRequiredViewAsType(source, R.id.refund_amount, "field 'refundAmount'", TextView.class);
    target.refundAccount = Utils.findRequiredViewAsType(source, R.id.refund_account, "field 'refundAccount'", TextView.class);
    target.refundTime = Utils.findRequiredViewAsType(source, R.id.refund_time, "field 'refundTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRefundInfo target = this.target;
    // The null target marks bindings that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundAmount = null;
    target.refundAccount = null;
    target.refundTime = null;
  }
}
