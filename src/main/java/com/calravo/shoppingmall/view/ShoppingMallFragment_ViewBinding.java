/*
 * ButterKnife's binder for ShoppingMallFragment. The constructor finds four views in the source
 * view by id and stores them in the fragment's fields, and unbind clears those fields and the
 * target again. It is a one-shot object: one construction, then at most one unbind.
 */
package com.calravo.shoppingmall.view;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.shoppingmall.R;
import com.valdenex.common.widgets.ItemMenuSelector;

public class ShoppingMallFragment_ViewBinding implements Unbinder {
  private ShoppingMallFragment target;

  @UiThread
  public ShoppingMallFragment_ViewBinding(ShoppingMallFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has the wrong type; the quoted
    // field name goes into that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_shoppingmall, "field 'recyclerView'", RecyclerView.class);
    target.llSearchBar = Utils.findRequiredView(source, R.id.ll_shoppingmall_search_bar, "field 'llSearchBar'");
    target.menuSelector = Utils.findRequiredViewAsType(source, R.id.shoppingmall_menu_selector, "field 'menuSelector'", ItemMenuSelector.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.hint, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingMallFragment target = this.target;
    // The target is cleared right after the check, so a second unbind on this object throws rather
    // than silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llSearchBar = null;
    target.menuSelector = null;
    target.editText = null;
  }
}
