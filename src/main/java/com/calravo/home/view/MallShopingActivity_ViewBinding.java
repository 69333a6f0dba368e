/*
 * Binds the four MallShopingActivity view fields by resource id. If an id is missing or has the
 * wrong type, findRequiredView or findRequiredViewAsType reports an error. unbind nulls the same
 * fields and may run only once.
 */
package com.calravo.home.view;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.home.R;
import com.valdenex.common.widgets.ItemMenuSelector;

public class MallShopingActivity_ViewBinding implements Unbinder {
  private MallShopingActivity target;

  @UiThread
  public MallShopingActivity_ViewBinding(MallShopingActivity target) {
    // With no explicit root, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallShopingActivity_ViewBinding(MallShopingActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_shoppingmall, "field 'recyclerView'", RecyclerView.class);
    target.llSearchBar = Utils.findRequiredView(source, R.id.ll_shoppingmall_search_bar, "field 'llSearchBar'");
    target.menuSelector = Utils.findRequiredViewAsType(source, R.id.shoppingmall_menu_selector, "field 'menuSelector'", ItemMenuSelector.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.hint, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallShopingActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llSearchBar = null;
    target.menuSelector = null;
    target.editText = null;
  }
}
