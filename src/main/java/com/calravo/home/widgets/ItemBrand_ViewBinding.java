/*
 * Holds ItemBrand's ButterKnife bindings: the constructor finds the header and four brand images
 * and stores them in the view's fields, and unbind nulls them.
 */
package com.calravo.home.widgets;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.home.R;

public class ItemBrand_ViewBinding implements Unbinder {
  private ItemBrand target;

  @UiThread
  public ItemBrand_ViewBinding(ItemBrand target) {
    // ItemBrand is its own root, since its layout is inflated into it, so the view itself is the
    // search source.
    this(target, target);
  }

  @UiThread
  public ItemBrand_ViewBinding(ItemBrand target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if a view is missing or of
    // another type.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ItemHeader.class);
    target.brand1 = Utils.findRequiredViewAsType(source, R.id.brand1, "field 'brand1'", ImageView.class);
    target.brand2 = Utils.findRequiredViewAsType(source, R.id.brand2, "field 'brand2'", ImageView.class);
    target.brand3 = Utils.findRequiredViewAsType(source, R.id.brand3, "field 'brand3'", ImageView.class);
    target.brand4 = Utils.findRequiredViewAsType(source, R.id.brand4, "field 'brand4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemBrand target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.brand1 = null;
    target.brand2 = null;
    target.brand3 = null;
    target.brand4 = null;
  }
}
