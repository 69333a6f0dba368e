/*
 * Fetches the team member list with one call that takes no arguments.
 */
package com.calravo.mine.model;

import com.calravo.mine.contract.MyTeamContract;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.TeamBean;
import com.valdenex.common.http.Api;

import io.reactivex.Observable;

import java.util.List;

public class MyTeamModel implements MyTeamContract.Model {

    @Override
    public Observable<BaseResult<List<TeamBean>>> getData() {
        // The request carries no payload. The diamond lets the compiler infer the BaseRequest type
        // that myTeam's parameter requires.
        return Api.get().myTeam(new BaseRequest<>());
    }
}
