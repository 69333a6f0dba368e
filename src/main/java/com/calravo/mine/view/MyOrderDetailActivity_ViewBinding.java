/*
 * Binds the views of MyOrderDetailActivity. The constructor looks up each view by id under a root
 * view and stores it in the matching field of the activity, and unbind sets all of those fields
 * back to null. Every lookup is a required one, so a view that is missing or of another type makes
 * the constructor throw with the field's name in the message. The one-argument constructor uses
 * the window's decor view as the root. unbind works only once; a second call throws
 * IllegalStateException.
 */
package com.calravo.mine.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.mine.R;
import com.valdenex.common.widgets.CommonToolbar;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private MyOrderDetailActivity target;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    // The decor view is the top of the window's view tree, so every id in the activity's layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup searches under source for the id and checks it against the given class; the
    // quoted text names the field in the exception thrown when the view is absent or of another
    // type, and fields bound before that point stay set.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
    // The id and field names can differ, as recycler_view and recyclerView do here; only the id
    // must match the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.projectName, "field 'projectName'", TextView.class);
    target.ownerbuyer = Utils.findRequiredViewAsType(source, R.id.ownerbuyer, "field 'ownerbuyer'", TextView.class);
    target.namebuyer = Utils.findRequiredViewAsType(source, R.id.namebuyer, "field 'namebuyer'", TextView.class);
    target.phonebuyer = Utils.findRequiredViewAsType(source, R.id.phonebuyer, "field 'phonebuyer'", TextView.class);
    target.address1 = Utils.findRequiredViewAsType(source, R.id.address1, "field 'address1'", TextView.class);
    target.ownerseller = Utils.findRequiredViewAsType(source, R.id.ownerseller, "field 'ownerseller'", TextView.class);
    target.nameseller = Utils.findRequiredViewAsType(source, R.id.nameseller, "field 'nameseller'", TextView.class);
    target.phoneseller = Utils.findRequiredViewAsType(source, R.id.phoneseller, "field 'phoneseller'", TextView.class);
    // label1 to label16 are bound in order, each to the id of the same name.
    target.label1 = Utils.findRequiredViewAsType(source, R.id.label1, "field 'label1'", TextView.class);
    target.label2 = Utils.findRequiredViewAsType(source, R.id.label2, "field 'label2'", TextView.class);
    target.label3 = Utils.findRequiredViewAsType(source, R.id.label3, "field 'label3'", TextView.class);
    target.label4 = Utils.findRequiredViewAsType(source, R.id.label4, "field 'label4'", TextView.class);
    target.label5 = Utils.findRequiredViewAsType(source, R.id.label5, "field 'label5'", TextView.class);
    target.label6 = Utils.findRequiredViewAsType(source, R.id.label6, "field 'label6'", TextView.class);
    target.label7 = Utils.findRequiredViewAsType(source, R.id.label7, "field 'label7'", TextView.class);
    target.label8 = Utils.findRequiredViewAsType(source, R.id.label8, "field 'label8'", TextView.class);
    target.label9 = Utils.findRequiredViewAsType(source, R.id.label9, "field 'label9'", TextView.class);
    target.label10 = Utils.findRequiredViewAsType(source, R.id.label10, "field 'label10'", TextView.class);
    target.label11 = Utils.findRequiredViewAsType(source, R.id.label11, "field 'label11'", TextView.class);
    target.label12 = Utils.findRequiredViewAsType(source, R.id.label12, "field 'label12'", TextView.class);
    target.label13 = Utils.findRequiredViewAsType(source, R.id.label13, "field 'label13'", TextView.class);
    target.label14 = Utils.findRequiredViewAsType(source, R.id.label14, "field 'label14'", TextView.class);
    target.label15 = Utils.findRequiredViewAsType(source, R.id.label15, "field 'label15'", TextView.class);
    target.label16 = Utils.findRequiredViewAsType(source, R.id.label16, "field 'label16'", TextView.class);
    // leftLabel10 and leftLabel11 are separate fields from label10 and label11, each with its own
    // id.
    target.leftLabel10 = Utils.findRequiredViewAsType(source, R.id.leftLabel10, "field 'leftLabel10'", TextView.class);
    target.leftLabel11 = Utils.findRequiredViewAsType(source, R.id.leftLabel11, "field 'leftLabel11'", TextView.class);
    // This lookup has no type check, so customStatus is stored as a plain View.
    target.customStatus = Utils.findRequiredView(source, R.id.custom_status, "field 'customStatus'");
    // The toolbar must be a CommonToolbar in the layout, or this lookup throws.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", CommonToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the binding's own field can be cleared before the views
    // are nulled.
    MyOrderDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field is set to null in the same order it was bound, so the activity no longer
    // holds its views.
    target.topLayout = null;
    target.recyclerView = null;
    target.status = null;
    target.tips = null;
    target.projectName = null;
    target.ownerbuyer = null;
    target.namebuyer = null;
    target.phonebuyer = null;
    target.address1 = null;
    target.ownerseller = null;
    target.nameseller = null;
    target.phoneseller = null;
    target.label1 = null;
    target.label2 = null;
    target.label3 = null;
    target.label4 = null;
    target.label5 = null;
    target.label6 = null;
    target.label7 = null;
    target.label8 = null;
    target.label9 = null;
    target.label10 = null;
    target.label11 = null;
    target.label12 = null;
    target.label13 = null;
    target.label14 = null;
    target.label15 = null;
    target.label16 = null;
    target.leftLabel10 = null;
    target.leftLabel11 = null;
    target.customStatus = null;
    target.myToolBar = null;
  }
}
