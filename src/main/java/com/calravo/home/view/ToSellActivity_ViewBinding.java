/*
 * Binds the views of a ToSellActivity layout to the activity's fields and sends clicks on six
 * views to the activity's single onViewClicked handler. The constructor looks up each view by
 * resource id, casts it to the field's type, and attaches a DebouncingOnClickListener where a
 * click is wanted. It also keeps its own reference to each clickable view so that unbind can
 * detach the listener later. unbind must run once, after the views are no longer used: it nulls
 * every bound field and listener, and a second call throws IllegalStateException.
 */
package com.calravo.home.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.home.R;
import com.calravo.home.widgets.ItemToSell;

public class ToSellActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private ToSellActivity target;

  /**
   * The clickable views are held here as well as in the target's fields because merchant and kefu
   * have no field on the target. unbind needs every one of them to remove its listener.
   */
  private View goodsNameView;

  private View toSellView;

  private View deleteContractView;

  private View deleteTelView;

  private View merchantView;

  private View kefuView;

  @UiThread
  public ToSellActivity_ViewBinding(ToSellActivity target) {
    // Uses the window's decor view as the search root, so every id must be present somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToSellActivity_ViewBinding(final ToSellActivity target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the quoted field or method, if the id is missing
    // from source. A layout change that drops one of these ids therefore breaks binding as soon as
    // the screen opens. The view variable is reused for each clickable view: it is found untyped,
    // cast for the field, and kept for the listener.
    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", ItemToSell.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", ItemToSell.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", ItemToSell.class);
    target.params = Utils.findRequiredViewAsType(source, R.id.params, "field 'params'", ItemToSell.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", ItemToSell.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", ItemToSell.class);
    target.originArea = Utils.findRequiredViewAsType(source, R.id.origin_area, "field 'originArea'", ItemToSell.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", ItemToSell.class);
    target.sellerName = Utils.findRequiredViewAsType(source, R.id.seller_name, "field 'sellerName'", ItemToSell.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.goods_name, "field 'goodsName' and method 'onViewClicked'");
    target.goodsName = Utils.castView(view, R.id.goods_name, "field 'goodsName'", ItemToSell.class);
    goodsNameView = view;
    // Every click listener passes the clicked view to the same onViewClicked, which must tell the
    // six sources apart by id. The debouncing base class drops a click that follows too soon after
    // another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.storage = Utils.findRequiredViewAsType(source, R.id.storage, "field 'storage'", ItemToSell.class);
    target.sellPrice = Utils.findRequiredViewAsType(source, R.id.sell_price, "field 'sellPrice'", ItemToSell.class);
    target.sellParams = Utils.findRequiredViewAsType(source, R.id.sell_params, "field 'sellParams'", ItemToSell.class);
    target.sellOriginArea = Utils.findRequiredViewAsType(source, R.id.sell_origin_area, "field 'sellOriginArea'", ItemToSell.class);
    target.sellLocation = Utils.findRequiredViewAsType(source, R.id.sell_location, "field 'sellLocation'", ItemToSell.class);
    target.sellNote = Utils.findRequiredViewAsType(source, R.id.sell_note, "field 'sellNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.to_sell, "field 'toSell' and method 'onViewClicked'");
    target.toSell = Utils.castView(view, R.id.to_sell, "field 'toSell'", TextView.class);
    toSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.merchantName = Utils.findRequiredViewAsType(source, R.id.merchant_name, "field 'merchantName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_contract, "field 'deleteContract' and method 'onViewClicked'");
    target.deleteContract = Utils.castView(view, R.id.delete_contract, "field 'deleteContract'", AppCompatImageView.class);
    deleteContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_tel, "field 'deleteTel' and method 'onViewClicked'");
    target.deleteTel = Utils.castView(view, R.id.delete_tel, "field 'deleteTel'", AppCompatImageView.class);
    deleteTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // merchant and kefu only get click handling; the activity has no field for either of them.
    view = Utils.findRequiredView(source, R.id.merchant, "method 'onViewClicked'");
    merchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu, "method 'onViewClicked'");
    kefuView = view;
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
    // Copying target and clearing this.target before nulling the fields means any later call fails
    // at the null check instead of running again.
    ToSellActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.time = null;
    target.amount = null;
    target.params = null;
    target.location = null;
    target.price = null;
    target.originArea = null;
    target.note = null;
    target.sellerName = null;
    target.contact = null;
    target.tel = null;
    target.goodsName = null;
    target.storage = null;
    target.sellPrice = null;
    target.sellParams = null;
    target.sellOriginArea = null;
    target.sellLocation = null;
    target.sellNote = null;
    target.toSell = null;
    target.merchantName = null;
    target.deleteContract = null;
    target.deleteTel = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    goodsNameView.setOnClickListener(null);
    goodsNameView = null;
    toSellView.setOnClickListener(null);
    toSellView = null;
    deleteContractView.setOnClickListener(null);
    deleteContractView = null;
    deleteTelView.setOnClickListener(null);
    deleteTelView = null;
    merchantView.setOnClickListener(null);
    merchantView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
  }
}
