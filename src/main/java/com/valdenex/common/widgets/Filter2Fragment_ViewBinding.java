/*
 * Connects Filter2Fragment's eight item fields and its two buttons to the views in the fragment's
 * layout, and undoes that on unbind. Each lookup is required, so a missing id or a view of the
 * wrong class fails while binding. Both buttons call the same onViewClicked method, which branches
 * on the clicked view's id.
 */
package com.valdenex.common.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdenex.common.R;

public class Filter2Fragment_ViewBinding implements Unbinder {
  private Filter2Fragment target;

  /**
   * Kept so unbind can detach the reset button's listener.
   */
  private View view7f0b0096;

  /**
   * Kept so unbind can detach the confirm button's listener.
   */
  private View view7f0b0098;

  @UiThread
  public Filter2Fragment_ViewBinding(final Filter2Fragment target, View source) {
    this.target = target;

    View view;
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", ItemFilterRecycler.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", ItemFilterRecycler.class);
    target.item3 = Utils.findRequiredViewAsType(source, R.id.item3, "field 'item3'", ItemFilterRecycler.class);
    target.item4 = Utils.findRequiredViewAsType(source, R.id.item4, "field 'item4'", ItemFilterRecycler.class);
    target.item5 = Utils.findRequiredViewAsType(source, R.id.item5, "field 'item5'", ItemFilterRecycler.class);
    target.item6 = Utils.findRequiredViewAsType(source, R.id.item6, "field 'item6'", ItemFilterSeekbar.class);
    target.item7 = Utils.findRequiredViewAsType(source, R.id.item7, "field 'item7'", ItemFilterSeekbar.class);
    target.item8 = Utils.findRequiredViewAsType(source, R.id.item8, "field 'item8'", ItemFilterSeekbar.class);
    view = Utils.findRequiredView(source, R.id.filter_reset, "method 'onViewClicked'");
    view7f0b0096 = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly. It then
    // forwards to onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_sure, "method 'onViewClicked'");
    view7f0b0098 = view;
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
    Filter2Fragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
    target.item5 = null;
    target.item6 = null;
    target.item7 = null;
    target.item8 = null;

    // Removing the listeners drops their captured reference to the fragment, so the buttons no
    // longer keep it reachable.
    view7f0b0096.setOnClickListener(null);
    view7f0b0096 = null;
    view7f0b0098.setOnClickListener(null);
    view7f0b0098 = null;
  }
}
