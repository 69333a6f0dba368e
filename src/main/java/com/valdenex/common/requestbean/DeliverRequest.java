package com.valdenex.common.requestbean;

import com.valdenex.common.basebean.BaseResponse;

/**
 * The media fields hold URL strings. Any field the caller does not set stays null in the request.
 */
public class DeliverRequest implements BaseResponse {

    /**
     * orderNo : string
     * driverTrailId : string
     * deliveryStatus : string
     * loadingVideoUrl : string
     * loadingPhotosUrl : string
     * unloadingPhotosUrl : string
     * unloadingVideoUrl : string
     * uuid : string
     */

    public String orderNo;
    public String driverTrailId;
    public String deliveryStatus;
    public String loadingVideoUrl;
    public String loadingPhotosUrl;
    public String unloadingPhotosUrl;
    public String unloadingVideoUrl;
    public String uuid;
}
