package com.valdenex.common.widgets.picker.picker;

import android.app.Activity;

import com.valdenex.common.bean.SearchGoodsType;

import java.util.ArrayList;

/**
 * Goods types and their sub-types on two linked wheels.
 */
public class DoubleOptionPicker extends LinkagePicker<SearchGoodsType, SearchGoodsType, SearchGoodsType> {

    public DoubleOptionPicker(Activity activity, ArrayList<SearchGoodsType> types) {
        super(activity, types);
        setHideCounty(true);
    }

    @Override
    protected String nameOf(Object item) {
        return ((SearchGoodsType) item).getName();
    }
}
