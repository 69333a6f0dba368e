/*
 * Looks up MyBuyActivity's four bound views by id, assigns them to its fields and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches the given root. Each lookup throws if the id is absent, and typed
 * lookups also throw if the view has the wrong class, naming the field in the message.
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

public class MyBuyActivity_ViewBinding implements Unbinder {
  private MyBuyActivity target;

  @UiThread
  public MyBuyActivity_ViewBinding(MyBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBuyActivity_ViewBinding(MyBuyActivity target, View source) {
    this.target = target;

    target.customStatus = Utils.findRequiredView(source, R.id.custom_status, "field 'customStatus'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_view_pager, "field 'viewPager'", ViewPager.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.fragment_smart, "field 'smart'", SmartTabLayout.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", CustomSearchBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBuyActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customStatus = null;
    target.viewPager = null;
    target.smart = null;
    target.searchBar = null;
  }
}
