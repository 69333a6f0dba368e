package com.valdenex.common.widgets.picker.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.valdenex.common.widgets.picker.widget.WheelView;

import java.util.Arrays;

/**
 * One wheel of texts.
 */
public class OptionPicker extends WheelPicker {

    private final String[] items;
    private int selectedIndex;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    /**
     * Selects the first item equal to the text; an unknown text keeps the selection.
     */
    public void setSelectedItem(String item) {
        int index = Arrays.asList(items).indexOf(item);
        if (index >= 0) {
            selectedIndex = index;
        }
    }

    /**
     * Null when there are no items.
     */
    public String getSelectedItem() {
        return items.length == 0 ? null : items[selectedIndex];
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = makeRow();
        WheelView wheel = makeWheel(row);
        wheel.setItems(Arrays.asList(items), selectedIndex);
        wheel.setOnWheelListener(index -> selectedIndex = index);
        return row;
    }
}
