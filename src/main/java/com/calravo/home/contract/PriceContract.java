/*
 * Declares the price chart roles: the model gives entries and labels, the presenter filters by
 * guide id, time type and a start–end range, and the view receives WoodIndex data.
 */
package com.calravo.home.contract;

import android.content.Context;

import com.valdenex.common.bean.WoodIndex;
import com.valdenex.core.basemvp.IBaseView;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface PriceContract {

    interface Model {

        List<Entry> getData(Context context);

        String[] getLabels(Context context);
    }

    interface View extends IBaseView {
        void update(List<WoodIndex> bean);
    }

    interface Presenter {

        void getData(Context context, String woodguideId, String timeType, String start, String end);
    }
}
