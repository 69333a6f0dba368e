/*
 * Binds MySellActivity's four views by id and clears them on unbind; a missing or wrong-typed view
 * makes the constructor throw with the field's name, and a second unbind throws
 * IllegalStateException.
 */
package com.calravo.mine.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.mine.R;
import com.valdenex.common.widgets.CustomSearchBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MySellActivity_ViewBinding implements Unbinder {
  private MySellActivity target;

  @UiThread
  public MySellActivity_ViewBinding(MySellActivity target) {
    // The decor view is the window's root, so it covers every id in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySellActivity_ViewBinding(MySellActivity target, View source) {
    this.target = target;

    // Bound without a type check because initView only changes its layout params.
    target.customStatus = Utils.findRequiredView(source, R.id.custom_status, "field 'customStatus'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_view_pager, "field 'viewPager'", ViewPager.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.fragment_smart, "field 'smart'", SmartTabLayout.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", CustomSearchBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySellActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind fails at the null check above.
    this.target = null;

    target.customStatus = null;
    target.viewPager = null;
    target.smart = null;
    target.searchBar = null;
  }
}
