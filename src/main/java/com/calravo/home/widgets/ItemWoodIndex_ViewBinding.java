/*
 * Connects the wood-index card's pager, tab strip and header fields to views in its layout, and
 * nulls them on unbind. Lookups use the card itself as the root when only the target is given.
 */
package com.calravo.home.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.home.R;
import com.valdenex.common.widgets.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ItemWoodIndex_ViewBinding implements Unbinder {
    private ItemWoodIndex target;

    @UiThread
    public ItemWoodIndex_ViewBinding(ItemWoodIndex target) {
        this(target, target);
    }

    @UiThread
    public ItemWoodIndex_ViewBinding(ItemWoodIndex target, View source) {
        this.target = target;

        // Each lookup fails at once, naming the field, if the id is missing or the view has
        // another type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.wood_view_pager, "field 'viewPager'", CustomViewPager.class);
        target.smart = Utils.findRequiredViewAsType(source, R.id.wood_smart, "field 'smart'", SmartTabLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ItemHeader.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemWoodIndex target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.smart = null;
        target.header = null;
    }
}
