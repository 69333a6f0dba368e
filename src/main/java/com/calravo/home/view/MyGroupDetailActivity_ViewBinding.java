/*
 * Binds the six group-detail widgets of `MyGroupDetailActivity` to their views by id, and clears
 * them again on unbind. Each lookup is required and type-checked, so a missing or mistyped view
 * fails at bind time.
 */
package com.calravo.home.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.home.R;
import com.calravo.home.widgets.ItemGroupBottom;
import com.calravo.home.widgets.ItemGroupDetail;
import com.calravo.home.widgets.ItemGroupFailedReason;
import com.calravo.home.widgets.ItemGroupInfo;
import com.calravo.home.widgets.ItemGroupUsersInfo;
import com.calravo.home.widgets.ItemRefundInfo;

public class MyGroupDetailActivity_ViewBinding implements Unbinder {
  private MyGroupDetailActivity target;

  @UiThread
  public MyGroupDetailActivity_ViewBinding(MyGroupDetailActivity target) {
    // With no root given, the activity's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupDetailActivity_ViewBinding(MyGroupDetailActivity target, View source) {
    this.target = target;

    // Each field is assigned only after the view is found and cast to the stated widget type;
    // otherwise an exception names the field.
    target.rollView = Utils.findRequiredViewAsType(source, R.id.roll_view, "field 'rollView'", ItemGroupUsersInfo.class);
    target.llGroupDetail = Utils.findRequiredViewAsType(source, R.id.ll_group_detail, "field 'llGroupDetail'", ItemGroupDetail.class);
    target.llGroupInfo = Utils.findRequiredViewAsType(source, R.id.ll_group_info, "field 'llGroupInfo'", ItemGroupInfo.class);
    target.llFailedReason = Utils.findRequiredViewAsType(source, R.id.ll_failed_reason, "field 'llFailedReason'", ItemGroupFailedReason.class);
    target.llRefundInfo = Utils.findRequiredViewAsType(source, R.id.ll_refund_info, "field 'llRefundInfo'", ItemRefundInfo.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", ItemGroupBottom.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupDetailActivity target = this.target;
    // A second unbind is rejected because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so any later unbind call fails fast.
    this.target = null;

    target.rollView = null;
    target.llGroupDetail = null;
    target.llGroupInfo = null;
    target.llFailedReason = null;
    target.llRefundInfo = null;
    target.llBottom = null;
  }
}
