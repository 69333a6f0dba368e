/*
 * ButterKnife binder for Filter3Fragment. The constructor looks up the nine filter rows by id and
 * routes clicks on the reset and confirm buttons to onViewClicked. unbind reverses all of this and
 * can be called only once.
 */
package com.valdenex.common.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdenex.common.R;

public class Filter3Fragment_ViewBinding implements Unbinder {
  private Filter3Fragment target;

  /**
   * These two fields keep the clickable views so that unbind can detach the listeners it attached.
   */
  private View view2, view5;

  @UiThread
  public Filter3Fragment_ViewBinding(final Filter3Fragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // has a different view type.
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", ItemFilterRecycler.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", ItemFilterRecycler.class);
    target.item3 = Utils.findRequiredViewAsType(source, R.id.item3, "field 'item3'", ItemFilterRecycler.class);
    target.item4 = Utils.findRequiredViewAsType(source, R.id.item4, "field 'item4'", ItemFilterRecycler.class);
    target.item5 = Utils.findRequiredViewAsType(source, R.id.item5, "field 'item5'", ItemFilterRecycler.class);
    target.item6 = Utils.findRequiredViewAsType(source, R.id.item6, "field 'item6'", ItemFilterRecycler.class);
    target.item7 = Utils.findRequiredViewAsType(source, R.id.item7, "field 'item7'", ItemFilterSeekbar.class);
    target.item8 = Utils.findRequiredViewAsType(source, R.id.item8, "field 'item8'", ItemFilterSeekbar.class);
    target.item9 = Utils.findRequiredViewAsType(source, R.id.item9, "field 'item9'", ItemFilterSeekbar.class);
    view = Utils.findRequiredView(source, R.id.filter_reset, "method 'onViewClicked'");
    view2 = view;
    // A debouncing listener drops rapid repeat clicks, so one confirm tap posts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same method, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_sure, "method 'onViewClicked'");
    view5 = view;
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
    Filter3Fragment target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null makes Filter3Fragment.reloadFrg skip its work after unbind.
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
    target.item5 = null;
    target.item6 = null;
    target.item7 = null;
    target.item8 = null;
    target.item9 = null;

    view2.setOnClickListener(null);
    view2 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
