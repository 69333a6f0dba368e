/*
 * Filter by wood type and name over a start and end date, all as strings.
 */
package com.valdenex.common.requestbean;

import com.valdenex.common.basebean.BaseResponse;

public class WoodIndexRequest implements BaseResponse {

    public String woodType;
    public String startDate;
    public String endDate;
    public String woodName;
}
