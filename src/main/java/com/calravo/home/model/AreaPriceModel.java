/*
 * Builds random chart data over the area string-array resource, one point for each area name, with
 * getLabels returning the same array so points and labels line up by index.
 */
package com.calravo.home.model;

import android.content.Context;

import com.calravo.home.R;
import com.calravo.home.contract.AreaPriceContract;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AreaPriceModel implements AreaPriceContract.Model {

    @Override
    public List<Entry> getData(Context context) {
        String[] area = context.getResources().getStringArray(R.array.area);
        List<Entry> vals = new ArrayList<>();
        for (int i = 0; i < area.length; i++) {
            // A new Random on each pass gives y values from 0 to 3499; with three areas the x
            // values are 0, 1 and 2.
            vals.add(new Entry(i, new Random().nextInt(3500)));
        }
        return vals;
    }

    @Override
    public String[] getLabels(Context context) {
        String[] area = context.getResources().getStringArray(R.array.area);
        return area;
    }
}
