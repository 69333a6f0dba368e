package com.valdenex.citypicker.adapter;

import com.valdenex.citypicker.model.City;
import com.valdenex.citypicker.model.Province;

/**
 * From a picker's list to its dialog.
 */
public interface InnerListener {

    /**
     * A city row was clicked: close and report it.
     */
    void dismiss(int position, City data);

    /**
     * A province row was clicked: close and report it.
     */
    void dismissProvince(int position, Province data);

    /**
     * The location row asks for a location.
     */
    void locate();
}
