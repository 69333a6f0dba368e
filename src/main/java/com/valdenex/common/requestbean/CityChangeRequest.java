/*
 * Request body with two public strings, driverTrailInfo and uuid, and no logic.
 */
package com.valdenex.common.requestbean;

import com.valdenex.common.basebean.BaseResponse;

public class CityChangeRequest implements BaseResponse {
    public String driverTrailInfo;
    public String uuid;
}
