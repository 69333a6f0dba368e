/*
 * Model.getData returns a BaseResult wrapping a list of TeamBean, and the presenter exposes the
 * team through getMyTeamList. The view's update takes no arguments.
 */
package com.calravo.mine.contract;

import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.TeamBean;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface MyTeamContract {
    interface View extends IBaseView {
        void update();
    }

    interface Model {
        Observable<BaseResult<List<TeamBean>>> getData();
    }

    interface Presenter {
        List<TeamBean> getMyTeamList();

        void getData();
    }
}
