/*
 * Static accessor that returns RetrofitUtil's ApiService on every call.
 */
package com.valdenex.common.http;

import com.valdenex.core.retrofit.RetrofitUtil;

/**
 * 接口
 *
 */

public class Api {

    public static ApiService get() {
        return RetrofitUtil.getService(ApiService.class);
    }

}
