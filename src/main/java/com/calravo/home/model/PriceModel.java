/*
 * Builds random chart data over the time string-array resource, one point per time label.
 */
package com.calravo.home.model;

import android.content.Context;

import com.calravo.home.R;
import com.calravo.home.contract.PriceContract;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PriceModel implements PriceContract.Model {

    @Override
    public String[] getLabels(Context context) {
        String[] time = context.getResources().getStringArray(R.array.time);
        return time;
    }

    @Override
    public List<Entry> getData(Context context) {
        List<Entry> vals = new ArrayList<>();
        // Uses getLabels, so the entry count always equals the label count; five labels give x
        // values 0–4, each with a random y from 0 to 3499.
        String[] labels = getLabels(context);
        for (int i = 0; i < labels.length; i++) {
            vals.add(new Entry(i, new Random().nextInt(3500)));
        }
        return vals;
    }


}
