/*
 * Binds ESCompany1Activity's three ItemEditText fields, status spacer and toolbar from the window,
 * and sends clicks on submit to onViewClicked(View). The submit view is kept only for unbind.
 * unbind clears the activity's fields and then removes that listener; a second unbind throws.
 */
package com.calravo.mine.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.mine.R;
import com.calravo.mine.widgets.ItemEditText;
import com.valdenex.common.widgets.CommonToolbar;

public class ESCompany1Activity_ViewBinding implements Unbinder {
  private ESCompany1Activity target;

  /**
   * Holds the submit view so unbind can remove its listener.
   */
  private View view2131427903;

  @UiThread
  public ESCompany1Activity_ViewBinding(ESCompany1Activity target) {
    // Looks the ids up across the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ESCompany1Activity_ViewBinding(final ESCompany1Activity target, View source) {
    this.target = target;

    View view;
    target.companyname = Utils.findRequiredViewAsType(source, R.id.companyname, "field 'companyname'", ItemEditText.class);
    target.zhengjian = Utils.findRequiredViewAsType(source, R.id.zhengjian, "field 'zhengjian'", ItemEditText.class);
    target.faren = Utils.findRequiredViewAsType(source, R.id.faren, "field 'faren'", ItemEditText.class);
    target.customStatus = Utils.findRequiredView(source, R.id.custom_status, "field 'customStatus'");
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", CommonToolbar.class);
    // Submit has no field on the activity; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view2131427903 = view;
    // Debounced, so a fast double tap reaches onViewClicked once; ESCompany1Activity also disables
    // submit while a step is pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ESCompany1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyname = null;
    target.zhengjian = null;
    target.faren = null;
    target.customStatus = null;
    target.myToolBar = null;

    // Removing the listener releases the view's reference to the anonymous class and, through it,
    // the activity.
    view2131427903.setOnClickListener(null);
    view2131427903 = null;
  }
}
