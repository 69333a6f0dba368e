/*
 * Declares the group order detail roles: the presenter passes an order number to the model, and
 * the view receives the MyGroupDetailBean when the Observable succeeds.
 */
package com.calravo.home.contract;

import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.MyGroupDetailBean;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

public interface MyGroupDetailContract {

    interface Model {

        Observable<BaseResult<MyGroupDetailBean>> getGroupDetail(String orderNo);
    }

    interface View extends IBaseView {

        void getDataSuccess(MyGroupDetailBean myGroupDetailBean);
    }

    interface Presenter {

        void getGroupDetail(String orderNo);
    }
}
