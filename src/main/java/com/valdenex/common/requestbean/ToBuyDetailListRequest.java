/*
 * Paged query for one buyId, defaulting to page 1 of 100 rows.
 */
package com.valdenex.common.requestbean;

public class ToBuyDetailListRequest {
    public int pageNum = 1;
    public int pageSize = 100;
    public String buyId;
}
