/*
 * Turns the earnings-screen filters into one MyIncomeRequest and sends it to the combined earnings
 * endpoint. The result is returned as an Observable for a presenter.
 */
package com.calravo.mine.model;

import com.calravo.mine.contract.MyIncomeContract;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.MyEarningAllBean;
import com.valdenex.common.requestbean.MyIncomeRequest;

import io.reactivex.Observable;

public class MyIncomeModel implements MyIncomeContract.Model {

    @Override
    public Observable<BaseResult<MyEarningAllBean>> getData(int justLookSpor, int pageNum, int pageSize, int isGet,
                                                          String phone, String startTime, String overTime) {

        // All seven arguments are copied field for field with no checks. Null phone or time
        // strings and any paging values reach the server as given, and the times stay as text
        // rather than being parsed.
        MyIncomeRequest request = new MyIncomeRequest();
        request.justLookSpor = justLookSpor;
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        request.isGet = isGet;
        request.phone = phone;
        request.startTime = startTime;
        request.overTime = overTime;

        return Api.get().myEarningsOrderAll(new BaseRequest<MyIncomeRequest>(request));
    }
}
