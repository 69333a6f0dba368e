package com.valdenex.common.requestbean;

import com.valdenex.common.Constants;

/**
 * Unlike ListPage, paging here starts at pageNum 0, and status defaults to "1".
 */
public class HelpBuyRequest {

    /**
     * pageNum : 0
     * pageSize : 10
     * status : 1
     * goodsTypeValue : 原条
     * goodsTypeTwoValue : 山毛榉
     * goodsTYpeThreeValue : 4级
     * priceSort : 0
     */

    public int pageNum = 0;
    public int pageSize = Constants.PAGE_SIZE;
    public String status = "1";
    public String goodsTypeValue;
    public String goodsTypeTwoValue;//树种
    public String goodsTYpeThreeValue;//等级
    public int priceSort;//价格排序，0默认，1从低到高，2从高到低
}
