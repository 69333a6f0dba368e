/*
 * News paging body: page 1 and Constants.PAGE_SIZE by default, plus an infoType filter left null.
 */
package com.valdenex.common.requestbean;

import com.valdenex.common.Constants;
import com.valdenex.common.basebean.BaseResponse;

public class NewsRequest implements BaseResponse {


    /**
     * pageNum : 1
     * pageSize : 10
     * infoType :1
     */

    public int pageNum = 1;
    public int pageSize = Constants.PAGE_SIZE;
    public String infoType;
}
