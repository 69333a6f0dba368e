/*
 * Binds TrackCheckActivity's fields to views found by id: a status placeholder, the toolbar, the
 * map view and six text views. The one-argument constructor searches the window's decor view, and
 * unbind nulls every field so the activity no longer holds the views.
 */
package com.valdenex.common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.valdenex.common.R;
import com.valdenex.common.widgets.CommonToolbar;

public class TrackCheckActivity_ViewBinding implements Unbinder {
  private TrackCheckActivity target;

  @UiThread
  public TrackCheckActivity_ViewBinding(TrackCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackCheckActivity_ViewBinding(TrackCheckActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has another type, binding fails
    // with the quoted field description.
    target.customStatus = Utils.findRequiredView(source, R.id.custom_status, "field 'customStatus'");
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", CommonToolbar.class);
    target.textureMapView = Utils.findRequiredViewAsType(source, R.id.activity_track_search_map, "field 'textureMapView'", TextureMapView.class);
    target.zhuangAddress = Utils.findRequiredViewAsType(source, R.id.zhuangAddress, "field 'zhuangAddress'", TextView.class);
    target.xieAddress = Utils.findRequiredViewAsType(source, R.id.xieAddress, "field 'xieAddress'", TextView.class);
    target.timehour = Utils.findRequiredViewAsType(source, R.id.timehour, "field 'timehour'", TextView.class);
    target.timemin = Utils.findRequiredViewAsType(source, R.id.timemin, "field 'timemin'", TextView.class);
    target.juli = Utils.findRequiredViewAsType(source, R.id.juli, "field 'juli'", TextView.class);
    target.daodatime = Utils.findRequiredViewAsType(source, R.id.daodatime, "field 'daodatime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackCheckActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields the constructor set, in the same order.
    target.customStatus = null;
    target.myToolBar = null;
    target.textureMapView = null;
    target.zhuangAddress = null;
    target.xieAddress = null;
    target.timehour = null;
    target.timemin = null;
    target.juli = null;
    target.daodatime = null;
  }
}
