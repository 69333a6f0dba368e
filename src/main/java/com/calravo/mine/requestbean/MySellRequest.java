/*
 * Carries paging and filter values for querying the user's sell orders: order number, project and
 * goods names, a created-time range, order source, payment type and sell status.
 */
package com.calravo.mine.requestbean;

/**
 * @ClassName: MySellRequest
 * @Description: java类作用描述:我的出售查询接口
 */
public class MySellRequest {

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
     * 出售状态
     */
    public String sellStatus;
    public boolean only;

}
