/*
 * Base paging body shared by the list requests. The default page is 1 and the default size is
 * Constants.PAGE_SIZE; each constructor overrides only the values it is given.
 */
package com.valdenex.common.requestbean;

import com.valdenex.common.Constants;
import com.valdenex.common.basebean.BaseResponse;

public class ListPage implements BaseResponse {

    /**
     * 网络请求固定分页格式
     */
    public int pageNum = 1;
    /**
     * Example: new ListPage(3) sends page 3 with the default size.
     */
    public int pageSize = Constants.PAGE_SIZE;

    public ListPage() {
    }

    public ListPage(int pageNum) {
        this.pageNum = pageNum;
    }

    public ListPage(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

}
