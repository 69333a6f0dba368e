/*
 * Holds page route strings, each shaped as /module/page, so callers refer to screens through
 * constants instead of literal paths.
 */
package com.valdenex.common;

/**
 * @Description: 界面路由表
 */
public class ActivityPath {

    public final static String TEST ="/app/test";
    public final static String MAIN ="/app/main";

    //商品服务
    public  final static String MERCHANT_LIST="/shoppingmall/merchant_list";
    public  final static String MERCHANT_DETAIL="/shoppingmall/merchant_detail";
    public  final static String GOODS_DETAIL="/shoppingmall/goods_detail";

    //地址管理
    public final static String ADDRESS_LIST="/shoppingcart/address_list";

    //订单管理
    public final static String SUBMIT_ORDER="/shoppingcart/submit_order";
    public final static String ORDER_LIST= "/shoppingcart/order_list";

    //配送
    public final static String GROUP_LIST="/home/group_list";
    public final static String DELIVER ="/home/deliver_list";

    //消息
    public final static String MESSAGE_LIST="/mine/message_list";
    //登录
    public final static String LOGIN="/mine/login_with_code";
    //一键登录
    public final static String ONE_KEY_LOGIN="/mine/one_key_login";
    //合同
    public final static String AUTHORIZATION_ACTIVITY="/mine/authorization_activity";
    //法人认证
    public final static String COMPANY_AUTHORIZATION="/mine/company_authorization";
    //es
    public final static String ES="/mine/es";
    public final static String ES_TENANTLIST="/mine/es_tenantList";
}
