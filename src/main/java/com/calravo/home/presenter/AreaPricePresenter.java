/*
 * Requests the wood price index for one named wood on a single day and hands the returned rows to
 * the view. A blank date falls back to yesterday. The date is parsed, reformatted as yyyy-MM-dd
 * and used as both start and end of the request, so the query covers one day. The view is checked
 * for attachment before anything reaches it.
 */
package com.calravo.home.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.calravo.home.contract.AreaPriceContract;
import com.calravo.home.model.AreaPriceModel;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.WoodIndexRequest;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AreaPricePresenter extends BasePresenter<AreaPriceContract.View> implements AreaPriceContract.Presenter {
    private AreaPriceModel model = new AreaPriceModel();


    @Override
    public void getData(Context context, String woodName, String start) {
        WoodIndexRequest woodIndexRequest = new WoodIndexRequest();
        if (TextUtils.isEmpty(start)){
            // 24 * 60 * 60 * 1000 is 86,400,000 milliseconds, one day, so the default is yesterday
            // formatted as yyyy-MM-dd.
            start = TimeUtils.millis2String((System.currentTimeMillis() - 24 * 60 * 60 * 1000), "yyyy-MM-dd");
        }
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        Date dateTemp = null;
        try {
            dateTemp = ft.parse(start);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Parsing and then formatting normalizes the text, so a single-digit month or day comes
        // out zero-padded.
        String time = ft.format(dateTemp);
        woodIndexRequest.startDate =time;
        woodIndexRequest.endDate = time;
        woodIndexRequest.woodName = woodName;

        Api.get().getWoodIndex(new BaseRequest<>(woodIndexRequest))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    try {
                        if (data != null && data.data != null) {
                            // Raw List cast, so the element type is left to the view's update
                            // method.
                            mView.update((List) data.data);
                        }
                    } catch (Exception e) {
                    }
        });
    }
}
