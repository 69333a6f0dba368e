/*
 * Binds ItemGroupInfo's fields and copy-button clicks to views found under a source view, and
 * undoes this in unbind. The constructor sets each field and attaches debounced listeners that
 * call onViewClicked. unbind clears fields and listeners, and it can succeed only once.
 */
package com.calravo.home.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.home.R;

public class ItemGroupInfo_ViewBinding implements Unbinder {
  private ItemGroupInfo target;

  private View copyOrderNoView;
  private View copyGroupNoView;

  @UiThread
  public ItemGroupInfo_ViewBinding(ItemGroupInfo target) {
    // Uses the view itself as the root to search.
    this(target, target);
  }

  @UiThread
  public ItemGroupInfo_ViewBinding(final ItemGroupInfo target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.llOrderNo = Utils.findRequiredViewAsType(source, R.id.ll_order_no, "field 'llOrderNo'", LinearLayout.class);
    target.groupNo = Utils.findRequiredViewAsType(source, R.id.group_no, "field 'groupNo'", TextView.class);
    target.groupTime = Utils.findRequiredViewAsType(source, R.id.group_time, "field 'groupTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_order_no, "method 'onViewClicked'");
    copyOrderNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_group_no, "method 'onViewClicked'");
    copyGroupNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemGroupInfo target = this.target;
    // A second unbind fails here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNo = null;
    target.llOrderNo = null;
    target.groupNo = null;
    target.groupTime = null;

    // Removing the listeners stops the copy buttons from calling back into the released target.
    copyOrderNoView.setOnClickListener(null);
    copyOrderNoView = null;
    copyGroupNoView.setOnClickListener(null);
    copyGroupNoView = null;
  }
}
