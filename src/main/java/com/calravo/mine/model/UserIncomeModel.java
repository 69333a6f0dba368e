/*
 * Queries one team member's income. It builds an IncomeRequest from four filters, sends it to
 * selectOneInMyTeam, and gets back a single TeamBean rather than a list.
 */
package com.calravo.mine.model;

import com.calravo.mine.contract.UserIncomeContract;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.TeamBean;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.IncomeRequest;

import io.reactivex.Observable;

public class UserIncomeModel implements UserIncomeContract.Model {

    @Override
    public Observable<BaseResult<TeamBean>> getData(int isGet,
                           String phone,
                           String startTime,
                           String overTime) {

        // Only the four filter fields are assigned and no paging values are set, unlike
        // MyIncomeModel. The arguments are copied without checks.
        IncomeRequest request = new IncomeRequest();
        request.isGet = isGet;
        request.phone = phone;
        request.startTime = startTime;
        request.overTime = overTime;

        return Api.get().selectOneInMyTeam(new BaseRequest<IncomeRequest>(request));
    }
}
