package com.valdenex.citypicker.adapter;

import com.valdenex.citypicker.model.City;
import com.valdenex.citypicker.model.Province;

/**
 * What the user did in a city or province picker.
 */
public interface OnPickListener {

    /**
     * A city was picked, at this position of the list.
     */
    void onPick(int position, City data);

    /**
     * A province was picked, at this position of the list.
     */
    void onPickProvince(int position, Province data);

    void onCancel();

    /**
     * The picker asks for a location; answer with locateComplete.
     */
    void onLocate();
}
