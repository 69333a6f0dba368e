/*
 * Connects the wood-guide card's fields to the views in its inflated layout and clears them again.
 * The constructor looks up each of the seven views by id and casts it to the field's type. unbind
 * nulls the same fields and refuses to run twice.
 */
package com.calravo.home.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.home.R;
import com.valdenex.common.widgets.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ItemWoodGuide_ViewBinding implements Unbinder {
    private ItemWoodGuide target;

    @UiThread
    public ItemWoodGuide_ViewBinding(ItemWoodGuide target) {
        // The card is used as its own root, so every lookup searches the card's own child views.
        this(target, target);
    }

    @UiThread
    public ItemWoodGuide_ViewBinding(ItemWoodGuide target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once, naming the field, if the id is missing or the view
        // has another type, so a layout mismatch shows up here rather than later as a null field.
        target.viewPagerWG = Utils.findRequiredViewAsType(source, R.id.wood_view_pager_wg, "field 'viewPagerWG'", CustomViewPager.class);
        target.smartWG = Utils.findRequiredViewAsType(source, R.id.wood_smart_wg, "field 'smartWG'", SmartTabLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ItemHeader.class);
        target.imageleft = Utils.findRequiredViewAsType(source, R.id.imageleft, "field 'imageleft'", ImageView.class);
        target.imageright = Utils.findRequiredViewAsType(source, R.id.imageright, "field 'imageright'", ImageView.class);
        target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", LinearLayout.class);
        target.smart = Utils.findRequiredViewAsType(source, R.id.fragment_smart, "field 'smart'", SmartTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemWoodGuide target = this.target;
        // A second unbind throws, because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so this object no longer holds on to the card.
        this.target = null;

        target.viewPagerWG = null;
        target.smartWG = null;
        target.header = null;
        target.imageleft = null;
        target.imageright = null;
        target.imageLayout = null;
        target.smart = null;
    }
}
