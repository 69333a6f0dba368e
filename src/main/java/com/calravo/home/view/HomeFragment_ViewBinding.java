/*
 * Binds HomeFragment's view fields to views found in the inflated layout and routes clicks on the
 * info row to onViewClicked; unbind reverses both. Each lookup is required, so a missing id or a
 * view of another type fails during binding rather than later.
 */
package com.calravo.home.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.home.R;
import com.calravo.home.widgets.ItemAreaChart;
import com.calravo.home.widgets.ItemBrand;
import com.calravo.home.widgets.ItemCategory;
import com.calravo.home.widgets.ItemHomeGoods;
import com.calravo.home.widgets.ItemHomeMerchants;
import com.calravo.home.widgets.ItemInfo;
import com.calravo.home.widgets.ItemPriceChart;
import com.calravo.home.widgets.ItemSearchBar;
import com.calravo.home.widgets.ItemWoodGuide;
import com.calravo.home.widgets.ItemWoodIndex;
import com.valdenex.common.widgets.ItemGallery;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds the info row so unbind can clear the click listener set on it.
   */
  private View view7f0b0157;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", ItemGallery.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", ItemCategory.class);
    // The info view is looked up once and serves both as the field and as the click target;
    // DebouncingOnClickListener filters rapid repeat taps before calling onViewClicked.
    view = Utils.findRequiredView(source, R.id.info, "field 'info' and method 'onViewClicked'");
    target.info = Utils.castView(view, R.id.info, "field 'info'", ItemInfo.class);
    view7f0b0157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.woodChart = Utils.findRequiredViewAsType(source, R.id.wood_chart, "field 'woodChart'", ItemWoodIndex.class);
    target.woodGuide = Utils.findRequiredViewAsType(source, R.id.wood_guide, "field 'woodGuide'", ItemWoodGuide.class);
    target.priceChart = Utils.findRequiredViewAsType(source, R.id.price_chart, "field 'priceChart'", ItemPriceChart.class);
    target.areaChart = Utils.findRequiredViewAsType(source, R.id.area_chart, "field 'areaChart'", ItemAreaChart.class);
    target.recommend = Utils.findRequiredViewAsType(source, R.id.recommend, "field 'recommend'", ItemHomeGoods.class);
    target.custom = Utils.findRequiredViewAsType(source, R.id.custom, "field 'custom'", ItemHomeMerchants.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", NestedScrollView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", ItemSearchBar.class);
    target.llSearchBar = Utils.findRequiredView(source, R.id.ll_search_bar, "field 'llSearchBar'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.bzbanner = Utils.findRequiredViewAsType(source, R.id.bzbanner, "field 'bzbanner'", ImageView.class);
    target.brandItems = Utils.findRequiredViewAsType(source, R.id.brand_items, "field 'brandItems'", ItemBrand.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Can run only once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled and the info row's listener removed so the views no longer
    // reference the fragment.
    target.gallery = null;
    target.category = null;
    target.info = null;
    target.woodChart = null;
    target.woodGuide = null;
    target.priceChart = null;
    target.areaChart = null;
    target.recommend = null;
    target.custom = null;
    target.container = null;
    target.searchBar = null;
    target.llSearchBar = null;
    target.swipeRefreshLayout = null;
    target.bzbanner = null;
    target.brandItems = null;

    view7f0b0157.setOnClickListener(null);
    view7f0b0157 = null;
  }
}
