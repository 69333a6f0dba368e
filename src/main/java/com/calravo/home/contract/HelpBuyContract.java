/*
 * Declares the paged purchase-request list roles: the presenter turns page, merchant, wood and
 * area arguments into a HelpBuyRequest, and the model returns it as an Observable paged result.
 */
package com.calravo.home.contract;

import com.valdenex.common.basebean.BaseListData;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.HelpBuy;
import com.valdenex.common.requestbean.HelpBuyRequest;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

public interface HelpBuyContract {

    interface Model {


        Observable<BaseResult<BaseListData<HelpBuy>>> getData(HelpBuyRequest request);
    }

    /**
     * loadEnd is separate from update, so the view can stop its loading indicator whether or not
     * data changed.
     */
    interface View extends IBaseView {
        void update();

        void loadEnd();
    }

    interface Presenter {

        void getData(int pageIndex, int merchantId, String woodId, String areaName);
    }
}
