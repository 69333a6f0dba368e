/*
 * Binds the four MyDeliverAllActivity view fields by resource id. If an id is missing or has the
 * wrong type, findRequiredView or findRequiredViewAsType reports an error. unbind clears the same
 * fields and can succeed only once.
 */
package com.calravo.home.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.home.R;
import com.valdenex.common.widgets.CustomSearchBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MyDeliverAllActivity_ViewBinding implements Unbinder {
  private MyDeliverAllActivity target;

  @UiThread
  public MyDeliverAllActivity_ViewBinding(MyDeliverAllActivity target) {
    // Falls back to the window's decor view as the lookup root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDeliverAllActivity_ViewBinding(MyDeliverAllActivity target, View source) {
    this.target = target;

    target.customStatus = Utils.findRequiredView(source, R.id.custom_status, "field 'customStatus'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_view_pager, "field 'viewPager'", ViewPager.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.fragment_smart, "field 'smart'", SmartTabLayout.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", CustomSearchBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeliverAllActivity target = this.target;
    // Calling unbind again after the target was cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customStatus = null;
    target.viewPager = null;
    target.smart = null;
    target.searchBar = null;
  }
}
