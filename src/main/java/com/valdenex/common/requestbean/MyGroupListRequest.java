/*
 * Group-list paging request: sets the page and joinStatus, and keeps ListPage's default size.
 */
package com.valdenex.common.requestbean;

public class MyGroupListRequest extends ListPage {

    /**
     * joinStatus : 2
     */

    public String joinStatus;

    public MyGroupListRequest(int pageNum, String joinStatus) {
        super(pageNum);
        this.joinStatus = joinStatus;
    }
}
