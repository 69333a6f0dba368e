/*
 * A Butter Knife binding that finds localName in the dialog's view tree and assigns it to the
 * dialog; unbind clears that field and the target.
 */
package com.calravo.shoppingmall.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.shoppingmall.R;

public class GoodsDetailDeliverDialog_ViewBinding implements Unbinder {
  private GoodsDetailDeliverDialog target;

  @UiThread
  public GoodsDetailDeliverDialog_ViewBinding(GoodsDetailDeliverDialog target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailDeliverDialog_ViewBinding(GoodsDetailDeliverDialog target, View source) {
    this.target = target;

    target.localName = Utils.findRequiredViewAsType(source, R.id.localName, "field 'localName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailDeliverDialog target = this.target;
    // A second unbind throws, since target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localName = null;
  }
}
