/*
 * Carries paging and filter values for querying the user's purchase orders: order number, project
 * and goods names, a created-time range, order source, payment type and purchase status.
 */
package com.calravo.mine.requestbean;

/**
 * @ClassName: MyBuyRequest
 * @Description: java类作用描述:我的购买查询接口
 */
public class MyBuyRequest {

    public int pageNum;
    public int pageSize;
    public String orderNo;
    /**
     * 项目名称
     */
    public String projectName;
    /**
     * 商品名称
     */
    public String goodsName;
    /**
     * 最小交易时间
     */
    public String minCreatedTime;
    /**
     * 最大交易时间
     */
    public String maxCreatedTime;
    /**
     * 订单来源
     */
    public String orderSource;
    /**
     * 支付方式
     */
    public String paymentType;
    /**
     * 购买状态
     */
    public String purchaseStatus;
    public boolean only;

}
