/*
 * Binds ItemHomeGoods to its views: the constructor finds the pager and tab layout under source
 * and assigns them to the target's package-private fields, and unbind clears them.
 * findRequiredViewAsType throws if either view is missing or has the wrong type.
 */
package com.calravo.home.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.home.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ItemHomeGoods_ViewBinding implements Unbinder {
  private ItemHomeGoods target;

  @UiThread
  public ItemHomeGoods_ViewBinding(ItemHomeGoods target) {
    // Uses the target itself as the root to search, which fits a custom view that inflated its
    // layout into itself.
    this(target, target);
  }

  @UiThread
  public ItemHomeGoods_ViewBinding(ItemHomeGoods target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.nt_goods_view_pager, "field 'viewPager'", ViewPager.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.nt_goods_smart, "field 'smart'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemHomeGoods target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.smart = null;
  }
}
