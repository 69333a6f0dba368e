/*
 * Binds CustomSearchBar's four annotated fields to views in its layout, and clears them again on
 * unbind. Each lookup is required, so a missing id or a view of another type fails at bind time
 * instead of leaving a null field.
 */
package com.valdenex.common.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenex.common.R;

public class CustomSearchBar_ViewBinding implements Unbinder {
  private CustomSearchBar target;

  @UiThread
  public CustomSearchBar_ViewBinding(CustomSearchBar target) {
    // With no separate source, the bar itself is searched, which matches ButterKnife.bind(this) in
    // initView.
    this(target, target);
  }

  @UiThread
  public CustomSearchBar_ViewBinding(CustomSearchBar target, View source) {
    this.target = target;

    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", EditText.class);
    target.ivBgSearch = Utils.findRequiredViewAsType(source, R.id.iv_bg_search, "field 'ivBgSearch'", ImageView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSearchBar target = this.target;
    // A second unbind is rejected. After the first call, target is null and the bar's bound fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.hint = null;
    target.ivBgSearch = null;
    target.ivMessage = null;
  }
}
