/*
 * Loads one partner's income for a reward date range and a contract code. Model returns a
 * BaseResult wrapping a single TeamBean, while the presenter exposes a list of
 * PartnerOrderVosBean. The view's update receives an empty-view string.
 */
package com.calravo.mine.contract;

import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.PartnerOrderVosBean;
import com.valdenex.common.bean.TeamBean;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface UserIncomeContract {
    interface View extends IBaseView {
        void update(String emptyView);
    }

    interface Model {
        Observable<BaseResult<TeamBean>> getData(int partnerId, String rewardDateBegin,
                                                 String rewardDateEnd, String contractCode);
    }

    interface Presenter {
        List<PartnerOrderVosBean> getUserIncomeList();

        void getData(int partnerId, String rewardDateBegin,
                     String rewardDateEnd, String contractCode);
    }
}
