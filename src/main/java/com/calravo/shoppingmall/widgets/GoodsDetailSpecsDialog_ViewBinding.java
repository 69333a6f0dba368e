/*
 * A Butter Knife binding that looks up the five content text views in the dialog's view tree and
 * assigns them to its fields; unbind nulls them and the target.
 */
package com.calravo.shoppingmall.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.shoppingmall.R;

public class GoodsDetailSpecsDialog_ViewBinding implements Unbinder {
  private GoodsDetailSpecsDialog target;

  @UiThread
  public GoodsDetailSpecsDialog_ViewBinding(GoodsDetailSpecsDialog target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // ButterKnife.bind in onCreate ensures.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailSpecsDialog_ViewBinding(GoodsDetailSpecsDialog target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view is not a TextView, naming the field in
    // the message.
    target.productNameContent = Utils.findRequiredViewAsType(source, R.id.productNameContent, "field 'productNameContent'", TextView.class);
    target.specsNameContent = Utils.findRequiredViewAsType(source, R.id.specsNameContent, "field 'specsNameContent'", TextView.class);
    target.levelNameContent = Utils.findRequiredViewAsType(source, R.id.levelNameContent, "field 'levelNameContent'", TextView.class);
    target.localNameContent = Utils.findRequiredViewAsType(source, R.id.localNameContent, "field 'localNameContent'", TextView.class);
    target.pinpaiNameContent = Utils.findRequiredViewAsType(source, R.id.pinpaiNameContent, "field 'pinpaiNameContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailSpecsDialog target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productNameContent = null;
    target.specsNameContent = null;
    target.levelNameContent = null;
    target.localNameContent = null;
    target.pinpaiNameContent = null;
  }
}
