/*
 * Wraps every request payload with two fixed values copied from Constants, so callers supply only
 * reqData. Both constructors set those same two fields before the payload.
 */
package com.valdenex.common.basebean;

import com.google.gson.JsonObject;
import com.valdenex.common.Constants;

/**
 *
 * 配合 Retrofit 发起网络请求的统一数据结构基类
 *
 */
public class BaseRequest<T> implements BaseResponse {

    /**
     * 数据应用类型固定值
     */
    public String appWebFlag;

    /**
     * 平台固定APPID
     */
    public String sysId;

    /**
     * 请求数据类
     */
    public T reqData;

    public BaseRequest() {
        appWebFlag = Constants.appWebFlag;
        sysId = Constants.sysId;
        //如果不是body字段内容都为空,导致没有字段,重新实例化一个空对象
        reqData = (T) new JsonObject();
    }

    /**
     * The given payload is stored as passed. A null argument leaves reqData null, unlike the
     * no-argument constructor.
     */
    public BaseRequest(T reqData) {
        appWebFlag = Constants.appWebFlag;
        sysId = Constants.sysId;
        this.reqData = reqData;
    }
}
