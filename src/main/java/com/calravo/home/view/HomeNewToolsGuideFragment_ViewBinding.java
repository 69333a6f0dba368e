/*
 * Looks up the report list's recycler view and refresh view in the inflated layout and stores them
 * in the fragment's fields, then sets them back to null on unbind.
 */
package com.calravo.home.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.home.R;
import com.valdenex.common.activity.SwipeRefreshView;

public class HomeNewToolsGuideFragment_ViewBinding implements Unbinder {
  private HomeNewToolsGuideFragment target;

  @UiThread
  public HomeNewToolsGuideFragment_ViewBinding(HomeNewToolsGuideFragment target, View source) {
    this.target = target;

    // Throws if either ID is missing from the layout or maps to a view of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ntguide_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.ntguide_swipeLayout, "field 'swipeLayout'", SwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewToolsGuideFragment target = this.target;
    // A second unbind is rejected; setting target to null next is what arms this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's callbacks see null views, which is why they check swipeLayout
    // first.
    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
