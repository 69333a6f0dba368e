/*
 * Binds wood index entries to rows that show the name, price, a shortened date and the percentage
 * change. The date is cut to the part after its first hyphen and can be hidden for every row
 * through setHideTime. The change is formatted to two decimals, with an up or down icon chosen by
 * its sign.
 */
package com.calravo.home.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.calravo.home.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.bean.WoodIndex;

import java.util.List;
import java.util.Locale;

/**
 * 木业指数
 *
 */
public class WoodIndexAdapter extends BaseQuickAdapter<WoodIndex, BaseViewHolder> {

    /**
     * Read on each bind, so rows already on screen keep their old date visibility until they are
     * rebound.
     */
    private boolean hideTime;

    public WoodIndexAdapter(List<WoodIndex> data) {
        super(R.layout.item_wood_index, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WoodIndex item) {
        helper.setText(R.id.name, item.getWoodName())
                .setText(R.id.value, "" + item.getWoodPrice())
                .setText(R.id.date, item.getWoodDate());
        String time = item.getWoodDate();
        if (!TextUtils.isEmpty(time)) {
            try {
                // Drops everything up to and including the first hyphen, so year-month-day text
                // becomes month-day. With no hyphen, indexOf returns -1 and the whole string is
                // kept.
                String monthDay = time.substring(time.indexOf('-') + 1);
                helper.setText(R.id.date, monthDay);
            } catch (Exception e) {

            }
        }
        if (hideTime) {
            helper.getView(R.id.date).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.date).setVisibility(View.VISIBLE);
        }
        
        // A null or "-" range sets background resource 0, which clears the icon. Otherwise a
        // leading minus sign picks the down icon and anything else the up icon.
        helper.getView(R.id.image).setBackgroundResource(TextUtils.equals("-", item.getWoodRange()) || item.getWoodRange() == null ? 0 : !item.getWoodRange().startsWith("-") ? R.drawable.icon_up : R.drawable.icon_down);  
        if (TextUtils.equals("-", item.getWoodRange()) || item.getWoodRange() == null) {
            helper.setText(R.id.chg, "-");
        } else {
            try {
                // For example, "1.5" shows "1.50%" using the default locale's decimal mark. Text
                // that fails to parse shows "-", while the icon chosen above still follows the raw
                // text's sign.
                double d = Double.valueOf(item.getWoodRange());
                String text = String.format(Locale.getDefault(), "%.2f", d) + "%";
                helper.setText(R.id.chg, text);
            } catch (Exception e) {
                helper.setText(R.id.chg, "-");

            }
        }
    }

    public void setHideTime(boolean hideTime) {
        this.hideTime = hideTime;
    }

}
