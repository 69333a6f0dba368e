package com.valdenex.common.widgets.picker.picker;

import android.app.Activity;

import com.valdenex.common.bean.PlatformBean;

import java.util.ArrayList;

/**
 * Price platforms and their sub-platforms on two linked wheels.
 */
public class DoubleOptionPlatformPicker extends LinkagePicker<PlatformBean, PlatformBean, PlatformBean> {

    public DoubleOptionPlatformPicker(Activity activity, ArrayList<PlatformBean> platforms) {
        super(activity, platforms);
        setHideCounty(true);
    }

    @Override
    protected String nameOf(Object item) {
        return ((PlatformBean) item).getName();
    }
}
