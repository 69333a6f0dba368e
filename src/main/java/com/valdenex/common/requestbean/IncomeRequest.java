package com.valdenex.common.requestbean;

/**
 * Months are year-month strings such as 2019-08. isGet defaults to 0, meaning not yet split.
 */
public class IncomeRequest {

    /**
     * overTime : 2019-08
     * startTime : 2019-08
     * phone : string
     * isGet : 0
     */

    public String overTime;//结束月份
    public String startTime;//起始月份
    public String phone;//登录账户名
    public int isGet;//是否分账 0=未分账,1=已分账

}
