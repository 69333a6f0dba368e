/*
 * Query fields for a report: report id, destination, a paging switch with page number and size,
 * and three goods type strings, all public.
 */
package com.valdenex.common.requestbean;

import com.valdenex.common.basebean.BaseResponse;

public class WoodGuideRequest implements BaseResponse {


    /**
     * reportId : 1
     * shipTo : 1
     * isPage : true
     */

    public String reportId;
    public String shipTo;
    public boolean isPage;
    public int pageNum;
    public int pageSize;
    //0:农产品 1:木材
    public String goodsType;
    public String goodsType1;
    public String goodsType2;
}
