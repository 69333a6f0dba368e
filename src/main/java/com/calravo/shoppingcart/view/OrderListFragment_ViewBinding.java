/*
 * Connects OrderListFragment's smart, viewPager and showMore fields to views found by id in the
 * given root, and clears them again on unbind. Each lookup is required and casts to the field's
 * type. A click on show_more goes through a debouncing listener to onViewClicked. unbind can run
 * only once; a second call throws.
 */
package com.calravo.shoppingcart.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.shoppingcart.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View showMoreView;

  @UiThread
  public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
    this.target = target;

    View view;
    target.smart = Utils.findRequiredViewAsType(source, R.id.fragment_smart, "field 'smart'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.show_more, "field 'showMore' and method 'onViewClicked'");
    target.showMore = Utils.castView(view, R.id.show_more, "field 'showMore'", AppCompatImageView.class);
    showMoreView = view;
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
    OrderListFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smart = null;
    target.viewPager = null;
    target.showMore = null;

    showMoreView.setOnClickListener(null);
    showMoreView = null;
  }
}
