/*
 * The presenter loads income data in pages and exposes it as a list of PartnerOrderVosBean. Model
 * returns an Observable of BaseResult wrapping MyEarningAllBean. The view gets update with an
 * empty-view string, plus loadEnd.
 */
package com.calravo.mine.contract;

import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.PartnerOrderVosBean;
import com.valdenex.common.requestbean.MyEarningAllBean;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface MyIncomeContract {
    interface View extends IBaseView {
        void update(String emptyView);
        void loadEnd();
    }

    interface Model {
        Observable<BaseResult<MyEarningAllBean>> getData(int page, int pageSize, int partnerLevelId, int feePatternType,
                                                         String rewardDateBegin, String rewardDateEnd, String contractCode);
    }

    interface Presenter {
        List<PartnerOrderVosBean> getMyIncomeList();

        /**
         * Takes no feePatternType, although Model.getData expects one between partnerLevelId and
         * rewardDateBegin.
         */
        void getData(int page, int pageSize, int partnerLevelId,
                     String rewardDateBegin, String rewardDateEnd, String contractCode);
    }
}
