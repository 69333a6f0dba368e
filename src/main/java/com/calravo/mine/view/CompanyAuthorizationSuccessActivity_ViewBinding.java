/*
 * Binds the views of CompanyAuthorizationSuccessActivity into that activity's fields and sends
 * clicks on the image_view item to its onViewClicked. The constructor looks up each id and checks
 * its type, failing if either is wrong. It also keeps the clicked view so unbind can detach that
 * listener later, after nulling every field it set. A binding can be unbound only once; a second
 * call throws.
 */
package com.calravo.mine.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.mine.R;
import com.calravo.mine.widgets.ItemSetting;
import com.valdenex.common.widgets.CommonToolbar;

public class CompanyAuthorizationSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind clears it; null means the bindings were already released.
   */
  private CompanyAuthorizationSuccessActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the image_view view.
   */
  private View view2131427555;

  @UiThread
  public CompanyAuthorizationSuccessActivity_ViewBinding(
      CompanyAuthorizationSuccessActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyAuthorizationSuccessActivity_ViewBinding(
      final CompanyAuthorizationSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.custom_status_bar, "field 'statusBar'");
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", CommonToolbar.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", ItemSetting.class);
    target.socialNo = Utils.findRequiredViewAsType(source, R.id.social_no, "field 'socialNo'", ItemSetting.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", ItemSetting.class);
    target.bankAccount = Utils.findRequiredViewAsType(source, R.id.bank_account, "field 'bankAccount'", ItemSetting.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", ItemSetting.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", ItemSetting.class);
    // One lookup serves both the field and the click handler, and the message names both, so a
    // missing id reports each use.
    view = Utils.findRequiredView(source, R.id.image_view, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.image_view, "field 'imageView'", ItemSetting.class);
    view2131427555 = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyAuthorizationSuccessActivity target = this.target;
    // Guards against a second release. The local copy lets the fields be nulled after this binding
    // has dropped its own reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.myToolBar = null;
    target.companyName = null;
    target.socialNo = null;
    target.bankName = null;
    target.bankAccount = null;
    target.tel = null;
    target.address = null;
    target.imageView = null;

    // Detaching the listener drops the view's hold on the anonymous class, which references the
    // activity.
    view2131427555.setOnClickListener(null);
    view2131427555 = null;
  }
}
