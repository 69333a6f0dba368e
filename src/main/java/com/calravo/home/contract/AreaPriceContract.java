/*
 * Declares the roles for an area price chart: the model gives chart entries and matching labels,
 * the presenter loads data for a start–end range, and the view receives WoodIndex results.
 */
package com.calravo.home.contract;

import android.content.Context;

import com.valdenex.common.bean.WoodIndex;
import com.valdenex.core.basemvp.IBaseView;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface AreaPriceContract {

    interface Model {

        List<Entry> getData(Context context);

        String[] getLabels(Context context);
    }

    interface View extends IBaseView {
        void update(List<WoodIndex> bean);
    }

    interface Presenter {

        void getData(Context context, String start, String end);
    }
}
