/*
 * Requests the wood price index for a wood type and name over a date range and hands the returned
 * rows to the view. A missing start date defaults to eight days ago and a missing end date to
 * yesterday, which gives an eight-day window ending yesterday. Each date is parsed and reformatted
 * as yyyy-MM-dd before it goes on the request. The view is checked for attachment before the rows
 * reach it.
 */
package com.calravo.home.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.calravo.home.contract.PriceContract;
import com.calravo.home.model.PriceModel;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.WoodIndexRequest;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PricePresenter extends BasePresenter<PriceContract.View> implements PriceContract.Presenter {
    private PriceModel model = new PriceModel();

    @Override
    public void getData(Context context, String woodType, String woodName, String start, String end) {
        WoodIndexRequest woodIndexRequest = new WoodIndexRequest();
        if (TextUtils.isEmpty(start)){
            // 24 * 60 * 60 * 1000 * 8 is 691,200,000 milliseconds, which is eight days and still
            // fits in an int.
            start = TimeUtils.millis2String((System.currentTimeMillis() - 24 * 60 * 60 * 1000 * 8), "yyyy-MM-dd");
        }

        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        Date dateTemp = null;
        try {
            dateTemp = ft.parse(start);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Parsing and then formatting zero-pads a single-digit month or day.
        String start_time = ft.format(dateTemp);
        woodIndexRequest.startDate = start_time;
        if (TextUtils.isEmpty(end)){
            // One day back, 86,400,000 milliseconds, so the default range ends yesterday.
            end = TimeUtils.millis2String((System.currentTimeMillis() - 24 * 60 * 60 * 1000), "yyyy-MM-dd");
        }

        Date dateTemp1 = null;
        try {
            dateTemp1 = ft.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String end_time =  ft.format(dateTemp1);
        woodIndexRequest.endDate = end_time;

        // Both the type and the name go on the same request, alongside the two dates.
        woodIndexRequest.woodType = woodType;
        woodIndexRequest.woodName = woodName;

        Api.get().getWoodIndex(new BaseRequest<>(woodIndexRequest))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    try {
                        if (data != null && data.data != null) {
                            // Raw List cast, so the element type is left to the view.
                            mView.update((List) data.data);
                        }
                    } catch (Exception e) {
                    }
                });
    }
}
