/*
 * Connects the ten ItemSearchBar fields to their views in the inflated search bar layout. The
 * constructor looks up each id in source, with a type check for every field except bg, which is a
 * plain View. unbind nulls all ten fields and clears the stored target, so the widget stops
 * holding its views once the binding is released. Calling unbind a second time throws.
 */
package com.calravo.home.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.home.R;
import com.valdenex.common.widgets.UnreadTextView;

public class ItemSearchBar_ViewBinding implements Unbinder {
  private ItemSearchBar target;

  @UiThread
  public ItemSearchBar_ViewBinding(ItemSearchBar target) {
    // The widget inflates its layout into itself, so it serves as both target and source.
    this(target, target);
  }

  @UiThread
  public ItemSearchBar_ViewBinding(ItemSearchBar target, View source) {
    this.target = target;

    // findRequiredView is used without a class argument because the field type is View.
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.unread = Utils.findRequiredViewAsType(source, R.id.unread, "field 'unread'", UnreadTextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", AppCompatImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", AppCompatImageView.class);
    target.ivBgSearch = Utils.findRequiredViewAsType(source, R.id.iv_bg_search, "field 'ivBgSearch'", ImageView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", AppCompatImageView.class);
    target.ll_search_bar = Utils.findRequiredViewAsType(source, R.id.ll_search_bar, "field 'll_search_bar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSearchBar target = this.target;
    // The check comes before any field is touched, so a repeated unbind fails without changing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.location = null;
    target.llLocation = null;
    target.hint = null;
    target.unread = null;
    target.ivLocation = null;
    target.ivSearch = null;
    target.ivBgSearch = null;
    target.ivMessage = null;
    target.ll_search_bar = null;
  }
}
