package com.valdenex.common.widgets.picker.picker;

import android.app.Activity;

import com.valdenex.common.widgets.picker.entity.City;
import com.valdenex.common.widgets.picker.entity.County;
import com.valdenex.common.widgets.picker.entity.Province;

import java.util.ArrayList;

/**
 * Province, city and county wheels.
 */
public class AddressPicker extends LinkagePicker<Province, City, County> {

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity, provinces);
    }

    @Override
    protected String nameOf(Object item) {
        if (item instanceof Province) return ((Province) item).getName();
        if (item instanceof City) return ((City) item).getName();
        return ((County) item).getName();
    }
}
