/*
 * Merchant search paging body: page 1 and Constants.PAGE_SIZE by default, plus a name filter.
 */
package com.valdenex.common.requestbean;

import com.valdenex.common.Constants;

public class MerchantSearchRequest {

    /**
     * pageNum : 1
     * pageSize : 10
     * name : 搜索
     */

    public int pageNum = 1;
    public int pageSize = Constants.PAGE_SIZE;
    public String name;

}
