package com.valdenex.common.requestbean;

/**
 * pageNum and pageSize default to 0 here, not to the ListPage values of 1 and PAGE_SIZE.
 */
public class MyIncomeRequest extends IncomeRequest {
    public int justLookSpor;//仅看 0 全部 1成品商
    public int pageNum;//当前页
    public int pageSize;//每页数量
}
