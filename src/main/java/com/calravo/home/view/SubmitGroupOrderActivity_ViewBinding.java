/*
 * Connects SubmitGroupOrderActivity's four view fields and the transport row's click to the
 * activity, and undoes this in unbind. The one-argument constructor uses the window's decor view
 * as the root, so the layout must be set before binding. Each findRequired call looks up a view by
 * id and fails if it is missing or of the wrong type; the description string names the field or
 * method it was meant for. Unbinding nulls the fields and detaches the listener, and can be done
 * only once.
 */
package com.calravo.home.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.home.R;
import com.calravo.home.widgets.ItemOrderGroup;
import com.valdenex.common.widgets.ItemAddress;
import com.valdenex.common.widgets.ItemPay;

public class SubmitGroupOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; null marks that unbind has already run.
   */
  private SubmitGroupOrderActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View llTransferView;

  @UiThread
  public SubmitGroupOrderActivity_ViewBinding(SubmitGroupOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitGroupOrderActivity_ViewBinding(final SubmitGroupOrderActivity target, View source) {
    this.target = target;

    View view;
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", ItemAddress.class);
    target.itemOrderGroup = Utils.findRequiredViewAsType(source, R.id.item_order_group, "field 'itemOrderGroup'", ItemOrderGroup.class);
    target.typeTransfer = Utils.findRequiredViewAsType(source, R.id.type_transfer, "field 'typeTransfer'", TextView.class);
    target.itemPay = Utils.findRequiredViewAsType(source, R.id.item_pay, "field 'itemPay'", ItemPay.class);
    view = Utils.findRequiredView(source, R.id.ll_transfer, "method 'onViewClicked'");
    llTransferView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one burst of taps calls
    // onViewClicked once.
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
    SubmitGroupOrderActivity target = this.target;
    // A second unbind throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAddress = null;
    target.itemOrderGroup = null;
    target.typeTransfer = null;
    target.itemPay = null;

    // Removing the listener means the view no longer holds a reference to the activity.
    llTransferView.setOnClickListener(null);
    llTransferView = null;
  }
}
